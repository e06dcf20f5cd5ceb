/*
 * Coroutine body for launch that emits the given event into the view model's event flow.
 */
package app.account2

import kotlinx.coroutines.CoroutineScope

class EmitEventCoroutine(private val viewModel: AccountViewModel, private val event: AccountUiEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventFlow.emit(event)
}
