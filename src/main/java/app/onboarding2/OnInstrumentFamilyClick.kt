package app.onboarding2

import androidx.compose.ui.graphics.Color
import app.model.GeneralInstrument

/** User selected an instrument family. */
data class OnInstrumentFamilyClick(
    val instrumentFamily: GeneralInstrument,
    val backgroundColor: Color
) : ScreenAction
