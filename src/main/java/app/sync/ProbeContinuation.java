/*
 * Keeps the state of a suspended ResultSink.probe call. On resume, h saves the value, sets the top
 * bit of label and re-enters source.probe with itself.
 */
package app.sync;

import app.tasks.ResultSink;

public final class ProbeContinuation extends Sb.c_2 {
  public final ResultSink source;
  public Object result;
  public ResultSink owner;
  public int label;
  public Cd.d_2 job;

  public ProbeContinuation(ResultSink source, Qb.c_2 continuation) {
    super(continuation);
    this.source = source;
  }

  @Override
  public final Object h(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return source.probe(this);
  }
}
