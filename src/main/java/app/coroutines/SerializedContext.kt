/*
 * Serializable holder of context elements. readResolve folds them onto EmptyCoroutineContext, so
 * an empty array restores the empty context.
 */
package app.coroutines

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SerializedContext(val elements: Array<CoroutineContext>) : Serializable {
    // Rebuilds the combined context from its elements
    private fun readResolve(): Any =
        elements.fold(EmptyCoroutineContext as CoroutineContext, CoroutineContext::plus)
}
