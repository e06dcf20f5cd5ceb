/*
 * Coroutine body that stores a countdown mode through the view model's user repository;
 * AccountViewModel launches it on the IO dispatcher.
 */
package app.account2

import app.model.CountdownMode
import kotlinx.coroutines.CoroutineScope

class SaveSettingsCoroutine(private val viewModel: AccountViewModel, private val settings: CountdownMode) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.updateMode(settings)
    }
}
