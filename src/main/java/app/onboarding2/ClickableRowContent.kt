/*
 * Starts a one-time load of whether the current user holds a valid token. The remembered state
 * stays null until LoadFlagCoroutine writes true or false.
 */
package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.data.UserRepository

@Composable
fun ClickableRowContent(
    modifier: Modifier,
    enabled: Boolean,
    selected: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    repository: UserRepository,
) {
    val hasValidToken = remember { mutableStateOf<Boolean?>(null) }
    // Keyed on Unit, so the load runs once when this enters composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) { LoadFlagCoroutine(repository, hasValidToken)(this) }
}
