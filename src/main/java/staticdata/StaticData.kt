package staticdata

import app.model.sync.RoomSyncable
import app.model.sync.Syncable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Uses the hand-written StaticDataSerializer instead of a plugin-built one.
 */
@Serializable(with = StaticDataSerializer::class)
data class StaticData(
    val id: Int = 0,
    override var syncable: RoomSyncable? = null,
    val genres: List<Genre> = listOf(),
    val simplifications: List<Simplification> = listOf(),
    val publishers: List<Publisher> = listOf(),
    val audioCopyrights: List<AudioCopyright> = listOf(),
    val partKinds: List<PartKind> = listOf(),
    val accompanimentKinds: List<AccompanimentKind> = listOf(),
    val instruments: List<Instrument> = listOf(),
    val instrumentFamilies: List<InstrumentFamily> = listOf()
) : Syncable {
    /**
     * Every instance reports the same syncId, whatever its id.
     */
    override val syncId = "0"

    // Equality, hash and text cover only id and syncable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticData) return false
        return id == other.id && syncable == other.syncable
    }

    /**
     * For example, id 2 with a null syncable hashes to 2 * 31 + 0 = 62.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + (syncable?.hashCode() ?: 0)

    override fun toString(): String = "StaticData(id=$id, syncable=$syncable)"

    companion object {
        // Element serializers by index; id and syncable have none here
        val serializers = arrayOf<KSerializer<out Any?>?>(
            null,
            null,
            ListSerializer(GenreSerializer),
            ListSerializer(SimplificationSerializer),
            ListSerializer(Publisher.serializer()),
            ListSerializer(AudioCopyright.serializer()),
            ListSerializer(PartKind.serializer()),
            ListSerializer(AccompanimentKind.serializer()),
            ListSerializer(InstrumentSerializer),
            ListSerializer(InstrumentFamilySerializer)
        )
    }
}
