/*
 * Saved state for a suspended ResultSink.fetch call, holding key, owner, job, the last result and
 * label between resumptions. On resume, h records the incoming value and calls source.fetch(null,
 * this) again.
 */
package app.sync;

import app.tasks.ResultSink;

import java.io.FileNotFoundException;

public final class FetchContinuation extends Sb.c_2 {
  public String key;
  public ResultSink owner;
  public final ResultSink source;
  public Object result;
  public Cd.d_2 job;
  public int label;

  public FetchContinuation(ResultSink source, Qb.c_2 continuation) {
    super(continuation);
    this.source = source;
  }

  @Override
  public final Object h(Object obj) throws FileNotFoundException {
    this.result = obj;
    // Marks the continuation as resumed before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;
    return source.fetch(null, this);
  }
}
