/*
 * Sends log messages, including WebView console output from the login flow, to Timber. Each
 * message is tagged with the caller's simple name, taken from the registered Logger's source.
 * Every method casts that Logger to TimberLogger, so binding any other Logger type throws
 * ClassCastException on the first call. The tag is set right before each log call because Timber
 * applies it only to the next log on that thread.
 */
package app.login.logging

import android.webkit.ConsoleMessage
import app.api.CodedException
import app.errors.SilentError
import app.errors.SilentException
import app.logging.TimberLogger
import app.logging.getCallerSimpleName
import app.network.QuietException
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.concurrent.CancellationException

object WebViewLogger {
// Resolved lazily from the service registry on first use.
val logger: Lazy<Logger> = run {
  // The Koin registry is read as soon as the object initializes, so Koin must already be started;
  // only the Logger lookup waits until first use.
  val registry = lazy { GlobalContext.get() }.value
  lazy(LazyThreadSafetyMode.SYNCHRONIZED) { registry.get(Logger::class) }
}

fun logConsoleMessage(message: ConsoleMessage) {
  val text = "Login - WebView: ${message.message()} -- From line ${message.lineNumber()} of ${message.sourceId()}"
  when (message.messageLevel()) {
    ConsoleMessage.MessageLevel.DEBUG -> logDebug(text)
    // Logged here directly because logError needs a Throwable.
    ConsoleMessage.MessageLevel.ERROR -> {
      val impl = logger.value as TimberLogger
      val s = getCallerSimpleName(impl.source)
      Timber.tag(s)
      Timber.e(text)
    }
    ConsoleMessage.MessageLevel.LOG -> logWarning(text)
    ConsoleMessage.MessageLevel.TIP, ConsoleMessage.MessageLevel.WARNING, null -> logVerbose(text)
  }
}

@JvmStatic
fun logVerbose(message: String) {
  val impl = logger.value as TimberLogger
  val s = getCallerSimpleName(impl.source)
  Timber.tag(s)
  Timber.v(message)
}

/** Trace messages, at the verbose level. */
fun log(message: String) = logVerbose(message)

fun logDebug(message: String) {
  val impl = logger.value as TimberLogger
  val s = getCallerSimpleName(impl.source)
  Timber.tag(s)
  Timber.d(message)
}

@JvmStatic
fun logWarning(message: String) {
  val impl = logger.value as TimberLogger
  val s = getCallerSimpleName(impl.source)
  Timber.tag(s)
  Timber.w(message)
}

@JvmStatic
fun logError(message: String?, t: Throwable) {
  val impl = logger.value as TimberLogger
  // Some exception types, and status code 10, are not logged.
  if (t !is CancellationException && t !is SilentException && t !is QuietException && t !is SilentError) {
    if (t is CodedException) {
      val code = t.code
      // A CodedException whose code is null, or any code other than 10, falls through and is
      // logged.
      if (code != null && code == 10) {
        return
      }
    }
    val s = getCallerSimpleName(impl.source)
    Timber.tag(s)
    Timber.e(t, message)
  }
}
}
