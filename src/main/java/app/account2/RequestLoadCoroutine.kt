/*
 * Sends RequestLoad to the view model's inputs once, on first composition.
 */
package app.account2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun RequestLoadCoroutine(viewModel: AccountVM) {
    LaunchedEffect(Unit) {
        viewModel.inputs.emit(RequestLoad)
    }



}
