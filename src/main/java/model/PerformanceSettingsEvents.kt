package model

import app.model.CountdownMode
import app.performance.PerformanceAction
import app.performance.PerformanceDisplaySettingsEvent
import app.performance.TranspositionEvent
import app.performance.TunerEvent
import app.score.Clef

data class TranspositionActionSelected(val action: PerformanceAction) : TranspositionEvent
data class TranspositionClefSelected(val clef: Clef?) : TranspositionEvent
object IncreaseInterval : TranspositionEvent
object DecreaseInterval : TranspositionEvent
object IncreaseOctave : TranspositionEvent
object DecreaseOctave : TranspositionEvent

object TuningIncreased : TunerEvent
object TuningDecreased : TunerEvent

data class DisplayClefSelected(val clef: Clef?) : PerformanceDisplaySettingsEvent
data class CountdownModeSelected(val mode: CountdownMode) : PerformanceDisplaySettingsEvent
