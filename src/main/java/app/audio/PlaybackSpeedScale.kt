package app.audio

import kotlin.math.ln

/**
 * The tempo slider's scale: position = ln(speed / reference) / logDivisor, so position 0 plays at
 * the reference speed and each step of 1 doubles or halves it.
 */
class PlaybackSpeedScale(val reference: Float = 1f, val logDivisor: Float = ln(2f))
