/*
 * Callback that takes a Throwable for an IndexScrollState wait. It logs a warning naming the index
 * when the owner's debugLogging flag is on, and then clears the owner's pending index and
 * awaitContinuation.
 */
package app.ui2;

import app.login.logging.WebViewLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AwaitCancelHandler implements Function1 {
  public final int index;
  public final IndexScrollState owner;

  public AwaitCancelHandler(IndexScrollState outlineScroll, int i) {
    this.owner = outlineScroll;
    this.index = i;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    Throwable th = (Throwable) obj;
    IndexScrollState outlineScroll = this.owner;
    if (outlineScroll.debugLogging) {
      kotlin.Lazy logger = WebViewLogger.INSTANCE.getLogger();
      WebViewLogger.logWarning("awaitIndex:" + this.index + " canceled");
    }
    // Both fields are reset on every call, whether or not the warning was logged.
    outlineScroll.setPendingIndex(null);
    outlineScroll.awaitContinuation = null;
    return Unit.INSTANCE;
  }
}
