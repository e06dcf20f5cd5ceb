package app.account2;

import app.sync.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

// Suspended-call state for SyncRepository.syncAll; invokeSuspend resumes that call.
public final class SyncContinuation extends ContinuationImpl {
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
