package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import steps.StepMachine;

// Suspended-call state for StepMachine.runQuery; invokeSuspend resumes that call.
public final class QueryContinuation extends ContinuationBase {
  /**
   * Public so StepMachine.runQuery, in package steps, can keep state here between suspensions.
   */
  public StepMachine savedMachine;
  public final StepMachine machine;
  public Object result;
  public int resultBits;

  public QueryContinuation(StepMachine machine, Continuation completion) {
    super(completion);
    this.machine = machine;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return this.machine.runQuery(this);
  }
}
