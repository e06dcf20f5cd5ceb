/*
 * Lists the performance settings, each constant carrying the fixed string that names it in
 * analytics; @JvmField exposes id to Java as a field.
 */
package app.performance

/** The performance settings; [id] names one in analytics. */
enum class SettingKey(@JvmField val id: String) {
    Tuning("tuning"),
    Tempo("tempo"),
    ScoreClef("scoreClef"),
    MixerGain("mixerGain"),
    CountDownKind("countDownKind"),
    HandSettingsMode("handSettingsMode"),
    TranspositionInterval("transpositionInterval"),
    TranspositionOctave("transpositionOctave"),
    TranspositionInstrument("transpositionInstrument"),
}
