package app.performance2

/** What the performance screen's bottom sheet shows. */
enum class SheetContentType {
    Collapsed, Transposition, Rhythm, Mixer, AutoMixer, Versions, Settings, Tuner, Display;

    companion object {
        val Default = Collapsed
    }
}

typealias BottomSheet = SheetContentType
