package app.account2;

import app.coroutines.Continuation;
import flow.FlowCollector;
import internal.ContinuationBase;
import sync.SyncRepository;

// Suspended-call state for SyncRepository.syncAll; invokeSuspend resumes that call.
public final class SyncContinuation extends ContinuationBase {
  /**
   * Public so syncAll can keep its FlowCollector here, since re-entry below passes null in its
   * place.
   */
  public FlowCollector collector;
  public Object result;
  public int resultBits;
  public final SyncRepository repository;

  public SyncContinuation(SyncRepository repository, Continuation completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return this.repository.syncAll(null, this);
  }
}
