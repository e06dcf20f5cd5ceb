package app.logging

import app.login.logging.Logger
import kotlin.reflect.KClass

/**
 * The Logger that writes to Timber. [source] lists the logging classes whose frames are skipped
 * when the tag is taken from the caller.
 */
class TimberLogger(val source: List<KClass<*>>) : Logger

/** The simple name of the first caller on the stack that is not one of [excludedClasses]. */
fun getCallerSimpleName(excludedClasses: List<KClass<*>>): String {
    val excludedSimpleNames = excludedClasses.map { it.java.simpleName }
    // Skip this frame and return the first class that is not excluded.
    return Throwable().stackTrace
        .map { it.className.substringAfterLast(".") }
        .drop(1)
        .first { className -> className.substringBefore("$") !in excludedSimpleNames }
        .substringBefore("$")
}
