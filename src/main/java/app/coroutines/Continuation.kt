/*
 * Declares a continuation contract: a coroutine context plus resumeWith, which takes an untyped
 * result.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Any?)
}
