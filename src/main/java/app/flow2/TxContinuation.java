package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import records.TxRecord;
import steps.StepMachine;

// Suspended-call state for StepMachine.runTransaction; invokeSuspend resumes that call.
public final class TxContinuation extends ContinuationBase {
  public StepMachine savedMachine;
  public TxRecord savedRecord;
  public final StepMachine machine;
  public Object result;
  public int resultBits;

  public TxContinuation(StepMachine machine, Continuation completion) {
    super(completion);
    this.machine = machine;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    // Re-entry passes null as the first argument, so runTransaction must rely on savedMachine and
    // savedRecord.
    return this.machine.runTransaction(null, this);
  }
}
