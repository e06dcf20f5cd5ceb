/*
 * Registers the four onboarding step destinations in a navigation graph, each drawn as a clickable
 * list through StepList. The level, genre and status steps wrap the clicked item in a ClickHandler
 * around a FilterEventMapper whose sink, send, casts what it receives to OnboardingEvent and hands
 * it to onEvent. The instrument step instead keeps the chosen family in remembered state, so its
 * list switches from the panel's instruments to that family's children.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.model.GeneralInstrument
import app.model.user.Credentials
import app.navigation.route.UserGenreRoute
import app.navigation.route.UserInstrumentRoute
import app.navigation.route.UserLevelRoute
import app.navigation.route.UserStatusRoute
import app.onboarding2.IconLabelCard
import app.onboarding2.InstrumentPanelState
import app.onboarding2.InstrumentSelectAction
import app.onboarding2.ListItemCard
import app.onboarding2.OnInstrumentFamilyClick
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingViewModel
import app.onboarding2.RoleItems
import app.onboarding2.UserGenreUiInfo
import app.onboarding2.UserLevelOptions
import app.onboarding2.UserLevelUiInfo
import app.onboarding2.UserStatusUiInfo
import app.ui.theme.AppColors
import app.ui.cards.ClickHandler
import app.ui2.FilterEventMapper
import androidx.compose.ui.graphics.Color
import com.velratix.metronaut.R

/** The onboarding's steps: instrument, level, genre and status, each a list to choose from. */
fun NavGraphBuilder.onboardingGraph(
    state: InstrumentPanelState,
    onEvent: (OnboardingEvent) -> Unit,
    viewModel: OnboardingViewModel,
    onBack: () -> Unit,
) {
    // The steps' choices go through FilterEventMapper's onboarding kinds (10 to 13); a level, genre or status
    // item's click is the first commit's ClickHandler (kinds 3, 2 and 4), which hands on the item's choice.
    val send: (Any?) -> Unit = { onEvent(it as OnboardingEvent) }
    // Unlike the other steps, the instrument step needs the panel state for its lists and spinner.
    composable<UserInstrumentRoute> { InstrumentStep(state, onEvent) }
    composable<UserLevelRoute> {
        // Only UserLevelUiInfo entries are listed; a new ClickHandler is built and invoked on each
        // click, so nothing is kept between clicks.
        StepList(UserLevelOptions.options.filterIsInstance<UserLevelUiInfo>(), { ClickHandler(3, FilterEventMapper(11, send), it)() }) {
            IconLabelCard(it.image, it.subtitle, null)
        }
    }
    composable<UserGenreRoute> {
        // One row per Credentials constant, in declaration order, so three rows.
        StepList(Credentials.entries.map(::UserGenreUiInfo), { ClickHandler(2, FilterEventMapper(13, send), it)() }) {
            // The genre's numeric value fills the format argument of onboarding_genre.
            Text(stringResource(R.string.onboarding_genre, it.genre.value), Modifier.padding(16.dp), AppColors.TextPrimary)
        }
    }
    composable<UserStatusRoute> {
        // Entries of RoleItems.roles that are not UserStatusUiInfo are dropped.
        StepList(RoleItems.roles.filterIsInstance<UserStatusUiInfo>(), { ClickHandler(4, FilterEventMapper(12, send), it)() }) {
            // A row is marked selected when its status equals the panel state's userStatus; the
            // last flag is true for every row.
            ListItemCard(it, it.status == state.userStatus, true)
        }
    }
}

/** The families first; a family's instruments once it is chosen. */
@Composable
private fun InstrumentStep(state: InstrumentPanelState, onEvent: (OnboardingEvent) -> Unit) {
    // A null family shows the families list; the choice resets once this destination leaves
    // composition.
    var family by remember { mutableStateOf<GeneralInstrument?>(null) }
    // The spinner is drawn above the list, not instead of it, while syncing.
    if (state.isSynchronizing) CircularProgressIndicator(Modifier.padding(64.dp))
    // Family and colour arrive as Any? and are cast; family is set before the event goes out, so
    // the next recomposition lists its children.
    val onFamilyClick: (Any?, Any?) -> Unit = { chosen, color ->
        family = chosen as GeneralInstrument
        onEvent(OnInstrumentFamilyClick(chosen, color as Color))
    }
    // Instrument picks go through the onboarding instrument kind and leave family unchanged.
    val onInstrumentClick: (Any?) -> Unit = FilterEventMapper(10) { onEvent(it as OnboardingEvent) }
    // Each click builds a new InstrumentSelectAction with both callbacks and the accent colour's
    // packed value as a Long.
    val onClick = { it: GeneralInstrument ->
        InstrumentSelectAction(it, onFamilyClick, AppColors.Accent.value.toLong(), onInstrumentClick).invoke()
    }
    // If the chosen family has null children, the top-level instruments stay listed.
    StepList(family?.children ?: state.instruments, onClick) {
        // An instrument with a null name shows as an empty row.
        Text(it.name.orEmpty(), Modifier.padding(16.dp), AppColors.TextPrimary)
    }
}

@Composable
private fun <T> StepList(items: List<T>, onClick: (T) -> Unit, content: @Composable (T) -> Unit) {
    // The status bar inset comes first, then 48 dp more space above the first item.
    LazyColumn(Modifier.statusBarsPadding().padding(top = 48.dp)) {
        items(items) { item -> Box(Modifier.clickable { onClick(item) }) { content(item) } }
    }
}
