package app.performance

/** A change from the transposition sheet. */
interface TranspositionEvent

/** A change from the tuner sheet. */
interface TunerEvent

object EnableTuner : TunerEvent
object DisableTuner : TunerEvent
