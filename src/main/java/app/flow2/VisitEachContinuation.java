package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import source.FlowSource;

import java.util.Iterator;

// Suspended-call state for FlowSource.visitEach; invokeSuspend resumes that call.
public final class VisitEachContinuation extends ContinuationBase {
  public Object result;
  public int resultBits;
  public FlowSource savedSource;
  /**
   * Public so visitEach, in package source, can keep its iterator position here between
   * suspensions.
   */
  public Iterator iterator;
  public final FlowSource source;

  public VisitEachContinuation(FlowSource source, Continuation completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return this.source.visitEach(this);
  }
}
