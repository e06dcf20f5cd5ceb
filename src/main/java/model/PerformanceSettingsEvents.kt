package model

import app.performance.PerformanceAction
import app.performance.TranspositionEvent
import app.performance.TunerEvent

data class TranspositionActionSelected(val action: PerformanceAction) : TranspositionEvent
object IncreaseInterval : TranspositionEvent
object DecreaseInterval : TranspositionEvent
object IncreaseOctave : TranspositionEvent
object DecreaseOctave : TranspositionEvent

object TuningIncreased : TunerEvent
object TuningDecreased : TunerEvent

/** The display clef chosen: the first commit's ClefChangeUiEvent. */
typealias DisplayClefSelected = app.performance.ClefChangeUiEvent
/** The countdown mode chosen: the first commit's OnCountdownModeChange. */
typealias CountdownModeSelected = app.performance.OnCountdownModeChange
/** The transposition clef chosen: the first commit's ClefChangeEvent. */
typealias TranspositionClefSelected = app.performance.ClefChangeEvent
