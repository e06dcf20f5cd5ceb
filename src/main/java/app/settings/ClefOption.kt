package app.settings

/** The clef picker's options, in the order it lists them: no clef, then G, C and F, each as written, an octave up and down. */
enum class ClefOption { OFF, G, G_P8, G_M8, C, C_P8, F, F_P8, F_M8 }
