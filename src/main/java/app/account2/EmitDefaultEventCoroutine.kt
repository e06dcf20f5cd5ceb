/*
 * Coroutine body that emits OnboardingStep into the view model's event flow.
 */
package app.account2

import kotlinx.coroutines.CoroutineScope

class EmitDefaultEventCoroutine(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventFlow.emit(OnboardingStep)
}
