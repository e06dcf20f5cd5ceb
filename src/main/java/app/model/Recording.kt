package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One audio recording of an accompaniment: [kind] 0 is the main recording and 1 the alternate;
 * the compressed files are URLs, the 48 one already at 48 kHz.
 */
@Serializable
data class Recording(
    val kind: Int,
    val tempo: Int? = null,
    @SerialName("compressed_file") val compressedFile: String? = null,
    @SerialName("compressed_file_48") val compressedFile48: String? = null,
    @SerialName("audio_copyright") val audioCopyright: String? = null,
)
