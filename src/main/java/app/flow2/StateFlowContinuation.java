package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import source.FlowSource;

// Suspended-call state for FlowSource.collectState; invokeSuspend resumes that call.
public final class StateFlowContinuation extends ContinuationBase {
  public Object result;
  public int resultBits;
  /**
   * Public so collectState, in package source, can keep its source and index here between
   * suspensions.
   */
  public FlowSource savedSource;
  public int savedIndex;
  public final FlowSource source;

  public StateFlowContinuation(FlowSource source, Continuation completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return this.source.collectState(this);
  }
}
