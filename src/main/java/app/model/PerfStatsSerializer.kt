/*
 * Converts PerfStats to and from any kotlinx.serialization format by hand. The descriptor fixes
 * eleven elements by index along with their wire names. childSerializers gives the serializer for
 * each index in that same order, and deserialize and serialize both walk those indices. Decoding
 * fills locals, marks each element it reads in a bit set, and rejects input that lacks a required
 * element before it builds the object. The file-level suppression lets the code reach the
 * library's internal serializers and helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import app.model.sync.RoomSyncable
import app.model.sync.RoomSyncableSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PerfStatsSerializer : GeneratedSerializer<PerfStats> {
    /**
     * These element indices are the contract for the when branches and the flag bits below, so
     * reordering or inserting an element means changing all three together. Only date and syncable
     * are optional, so workout_id and the other nullable ids must still appear in the input, even
     * if only as null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.PerfStats", this, 11).apply {
            addElement("id", false)
            addElement("points", false)
            addElement("piece_id", false)
            this.addElement("workout_id", false)
            this.addElement("workoutStep_id", false)
            this.addElement("accompaniment_id", false)
            this.addElement("instrument_id", false)
            this.addElement("date", true)
            this.addElement("duration", false)
            this.addElement("platform", false)
            this.addElement("syncable", true)
        }

    /**
     * Each entry must sit at the index of its element in the descriptor, and the nullable wrappers
     * match the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        IntSerializer,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer,
        StringSerializer.nullable,
        RoomSyncableSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): PerfStats {
        var id: String? = null
        var points: Int = 0
        var pieceId: Int? = null
        var workoutId: Int? = null
        var workoutStepId: Int? = null
        var accompanimentId: Int? = null
        var instrumentId: Int? = null
        var date: String? = null
        var duration: Int = 0
        var platform: String? = null
        var syncable: RoomSyncable? = null
        // Bit n is set once element n has been read. For input with every element except platform
        // and syncable, flags ends as 0x1FF. Then 0x1FF and 0x37F gives 0x17F, which is not 0x37F,
        // so throwMissingFieldException reports platform.
        var flags = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // A result of -1 ends the loop, and an index the descriptor does not know raises
                // UnknownFieldException. A repeated element is read again and sets its bit again
                // without error.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { id = decodeStringElement(descriptor, 0); flags = flags or 1 }
                    1 -> { points = decodeIntElement(descriptor, 1); flags = flags or 2 }
                    2 -> { pieceId = decodeNullableSerializableElement(descriptor, 2, IntSerializer, pieceId); flags = flags or 4 }
                    3 -> { workoutId = decodeNullableSerializableElement(descriptor, 3, IntSerializer, workoutId); flags = flags or 8 }
                    4 -> { workoutStepId = decodeNullableSerializableElement(descriptor, 4, IntSerializer, workoutStepId); flags = flags or 16 }
                    5 -> { accompanimentId = decodeNullableSerializableElement(descriptor, 5, IntSerializer, accompanimentId); flags = flags or 32 }
                    6 -> { instrumentId = decodeNullableSerializableElement(descriptor, 6, IntSerializer, instrumentId); flags = flags or 64 }
                    7 -> { date = decodeNullableSerializableElement(descriptor, 7, StringSerializer, date); flags = flags or 128 }
                    8 -> { duration = decodeIntElement(descriptor, 8); flags = flags or 256 }
                    9 -> { platform = decodeNullableSerializableElement(descriptor, 9, StringSerializer, platform); flags = flags or 512 }
                    10 -> { syncable = decodeNullableSerializableElement(descriptor, 10, RoomSyncableSerializer, syncable); flags = flags or 1024 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // every element except "date" and "syncable" is required
        if (flags and 0x37F != 0x37F) throwMissingFieldException(flags, 0x37F, descriptor)
        // id!! cannot fail here, because bit 1 passing the check means decodeStringElement ran.
        // For the same reason, points and duration hold decoded values rather than their initial
        // 0.
        return PerfStats(id!!, points, pieceId, workoutId, workoutStepId, accompanimentId, instrumentId, date, duration, platform, syncable)
    }

    /**
     * Writes the elements in descriptor order. pieceId through instrumentId and platform are
     * always written, null included, because the decoder treats them as required.
     */
    override fun serialize(encoder: Encoder, value: PerfStats) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeIntElement(descriptor, 1, value.points)
            val n = IntSerializer
            encodeNullableSerializableElement(descriptor, 2, n, value.pieceId)
            encodeNullableSerializableElement(descriptor, 3, n, value.workoutId)
            encodeNullableSerializableElement(descriptor, 4, n, value.workoutStepId)
            encodeNullableSerializableElement(descriptor, 5, n, value.accompanimentId)
            encodeNullableSerializableElement(descriptor, 6, n, value.instrumentId)
            // date is left out when it is null unless the encoder asks for defaults. The decoder
            // accepts its absence, since date is optional and starts as null.
            if (shouldEncodeElementDefault(descriptor, 7) || value.date != null) encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.date)
            encodeIntElement(descriptor, 8, value.duration)
            encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.platform)
            // syncable follows the same rule, so a record without sync data comes back with
            // syncable null.
            if (shouldEncodeElementDefault(descriptor, 10) || value.syncable != null) encodeNullableSerializableElement(descriptor, 10, RoomSyncableSerializer, value.syncable)
        }
    }

    /**
     * PerfStats has no type parameters, so this returns no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
