package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import source.FlowSource;

// Suspended-call state for FlowSource.loadTimestamps; invokeSuspend resumes that call.
public final class TimedContinuation extends ContinuationBase {
  /**
   * The four Long fields are boxed, so each can be null, and unboxing a null one throws
   * NullPointerException.
   */
  public Long firstValue;
  public Long savedValue;
  public Long secondValue;
  public Long thirdValue;
  public FlowSource savedSource;
  public final FlowSource source;
  public Object result;
  public int resultBits;

  public TimedContinuation(FlowSource source, Continuation completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return this.source.loadTimestamps(this);
  }
}
