/*
 * Pairs an audio file URL with whether it came from compressedFile48.
 */
package app.audio2

data class AudioAsset(val fileUrl: String, val is48: Boolean)
