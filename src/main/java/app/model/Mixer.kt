/*
 * Serializable mixer record whose encoding and decoding are handled by MixerSerializer.
 */
package app.model

@kotlinx.serialization.Serializable(with = MixerSerializer::class)
data class Mixer(
    val recordingType: Int,
    val mixerTitle: String?,
    val mixerSubtitle: String?
) {


    companion object {
    }

}
