/*
 * Snapshot of the onboarding screen state, from the sync and error flags to the user's chosen
 * instrument, level, genre and status.
 */
package app.onboarding2

import androidx.compose.ui.graphics.Color
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.UserStatus
import app.ui.error.Error
import app.model.GeneralInstrument as Instrument

data class OnboardingUiState(
    val isSynchronizing: Boolean,
    val error: Error?,
    val userInstrumentId: Int?,
    val userLevel: LogLevel?,
    val userGenre: Credentials?,
    val instruments: List<Instrument>,
    val instrumentFamilyBackgroundColor: Color?,
    val isUserInstrumentRoute: Boolean,
    val isUserLoggedIn: Boolean,
    val userStatus: UserStatus,
) {
    /**
     * True only on the instrument route once a family background colour is set; it is computed in
     * the constructor, so copy() recomputes it.
     */
    val isInstrumentRouteReady: Boolean = isUserInstrumentRoute && instrumentFamilyBackgroundColor != null
}
