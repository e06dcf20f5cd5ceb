/*
 * Builds the Account tab's two Compose screens from their view models' state flows, along with the
 * shared section header, divider and profile title. The overview collects ProfileViewModel's state
 * and passes it to AccountCardContent with the screen width and the event callbacks. The
 * instrument, level and genre rows are sent to their child routes through onNavigate. The settings
 * screen reads AccountViewModel's state and writes back only through saveCountdownMode.
 */
package app.account2

import ui.FanScoreDescription
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.text.format.Formatter
import app.actions.EventAction
import app.analytics2.NavigationContext
import app.model.CountdownMode
import app.subscription.SubscriptionLauncher
import com.velratix.metronaut.R
import com.velratix.metronaut.core.navigation.AccountChildRoute
import com.velratix.metronaut.core.navigation.AccountNavRoute
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** The Account tab's start: the overview, whose rows lead to the account's screens. */
@Composable
fun AccountOverviewRoute(
    onNavigate: (AccountChildRoute) -> Unit,
    viewModel: ProfileViewModel = koinViewModel(),
    launcher: SubscriptionLauncher = koinInject(),
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val width = LocalConfiguration.current.screenWidthDp.dp
    // Remembered per view model, so each recomposition passes down the same function reference
    // instead of a new lambda. The subscribe action below is keyed on it and is rebuilt only when
    // this changes.
    val onEvent: (AccountSettingsEvent) -> Unit = remember(viewModel) { viewModel::onEvent }
    // The plan row asks for the subscription, as the subscription row does.
    val subscribe = remember(onEvent) { EventAction(27, onEvent) }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        AccountCardContent(
            state, width, onEvent, subscribe,
            { onNavigate(AccountNavRoute.UserInstrument) }, { onNavigate(AccountNavRoute.UserLevel) }, { onNavigate(AccountNavRoute.UserGenre) },
            context,
        )
    }
    // Composed next to the scrolling Column rather than inside it. It gets the same view model,
    // onNavigate and subscription launcher, tagged with the account navigation context.
    CollectEffectsCoroutine(viewModel, onNavigate, launcher, context, NavigationContext.account)
}

/** The settings screen: the countdown before playing and the size of the cache. */
@Composable
fun AccountSettingsRoute(viewModel: AccountViewModel = koinViewModel()) {
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    Column(Modifier.padding(16.dp)) {
        AccountSectionHeader(stringResource(R.string.countdown))
        // Adds one row per CountdownMode entry, in declaration order. A row is selected when its
        // mode equals the stored one, and tapping anywhere on the row saves that mode.
        CountdownMode.entries.forEach { mode ->
            Row(
                Modifier.selectable(state.displaySettingsState.countdownMode == mode) { viewModel.saveCountdownMode(mode) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button has no click handler, so taps go to the row's selectable modifier.
                RadioButton(state.displaySettingsState.countdownMode == mode, null)
                // Shows the enum constant's name as it stands, not a string resource.
                Text(mode.name)
            }
        }
        AccountSectionHeader(stringResource(R.string.cache_size))
        // The Android formatter renders the byte count in short units for the context's locale.
        Text(Formatter.formatShortFileSize(context, state.cacheDirSizeBytes))
        FanScoreDescription(koinInject(), koinInject())
    }
}

@Composable
fun SectionHeader(text: String) = AccountSectionHeader(text)

@Composable
fun AccountSectionHeader(title: String) {
    Text(title, Modifier.padding(top = 24.dp, bottom = 8.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
}

@Composable
fun AccountDivider() = HorizontalDivider(thickness = 0.5.dp)

/** The profile screen's title bar. */
@Composable
fun AccountTopBar(onEvent: (Any?) -> Unit) {
    Text(stringResource(R.string.profile), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
}
