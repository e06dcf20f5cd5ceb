package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import source.FlowSource;

import kotlin.jvm.functions.Function1;

// Suspended-call state for FlowSource.observe; invokeSuspend resumes that call.
public final class ObserveContinuation extends ContinuationBase {
  public Object result;
  public int resultBits;
  public Function1 transform;
  public long savedCount;
  public final FlowSource source;

  public ObserveContinuation(FlowSource source, Continuation completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    // Re-entry passes null for the first three arguments, so observe must take what it needs from
    // this continuation's fields.
    return this.source.observe(null, null, null, this);
  }
}
