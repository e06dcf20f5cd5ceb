package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

// Suspended-call state for Flow.collect; invokeSuspend resumes that call.
public final class FetchContinuation extends ContinuationImpl {
  public Object result;
  public int resultBits;
  public final Flow scope;

  public FetchContinuation(Flow scope, Continuation completion) {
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
