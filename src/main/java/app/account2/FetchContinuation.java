package app.account2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import app.flow.CollectorScope;

// Suspended-call state for CollectorScope.collect; invokeSuspend resumes that call.
public final class FetchContinuation extends ContinuationBase {
  public Object result;
  public int resultBits;
  public final CollectorScope scope;

  public FetchContinuation(CollectorScope scope, Continuation completion) {
    super(completion);
    this.scope = scope;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    // Re-entry passes null as the first argument, so collect must rely on this continuation for
    // its state.
    return this.scope.collect(null, this);
  }
}
