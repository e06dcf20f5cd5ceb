package countdown

/** The countdown that the score page plays before a performance starts. */
sealed interface CountdownSignal

object ShortCountdownSignal : CountdownSignal
object LongCountdownSignal : CountdownSignal
