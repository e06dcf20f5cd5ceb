/*
 * Keeps the key, owner, job and result of a suspended ResultSink.upload call between resumptions.
 */
package app.sync;

import app.tasks.ResultSink;

import java.io.IOException;

public final class UploadContinuation extends Sb.c_2 {
  public final ResultSink source;
  public String key;
  public Cd.d_2 job;
  public Object result;
  public int label;
  public ResultSink owner;

  public UploadContinuation(ResultSink source, Qb.c_2 continuation) {
    super(continuation);
    this.source = source;
  }

  @Override
  public final Object h(Object obj) throws IOException {
    this.result = obj;
    // Setting the top bit leaves the low bits alone: a label of 2 becomes -2147483646.
    this.label |= Integer.MIN_VALUE;
    return source.upload(null, this);
  }
}
