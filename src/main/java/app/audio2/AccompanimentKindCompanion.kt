package app.audio2

/** The failures of an accompaniment's files. */
object AccompanimentKindCompanion {
    /** The accompaniment lacks a file that the performance needs. */
    val missingAsset get() = IllegalStateException("The accompaniment has no file for this")
}
