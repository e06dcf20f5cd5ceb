package app.flow2;

import app.coroutines.Continuation;
import internal.ContinuationBase;
import io.FlushSink;
import logging.LogSink;
import app.telemetry.DelegatingAdapter;

// Suspended-call state for DelegatingAdapter.runIntercepted; invokeSuspend resumes that call.
public final class SuspendHostContinuation extends ContinuationBase {
  /**
   * These fields are public because runIntercepted lives in another package and must store and
   * read its saved state here.
   */
  public LogSink host;
  public Object result;
  public int resultBits;
  public DelegatingAdapter savedAdapter;
  public FlushSink savedSink;
  public final DelegatingAdapter adapter;

  public SuspendHostContinuation(DelegatingAdapter adapter, Continuation completion) {
    super(completion);
    this.adapter = adapter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // The result is stored before re-entry, so the resumed call can see the value it waited for.
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return this.adapter.runIntercepted(this);
  }
}
