/*
 * Reads and writes a School as a structure of three indexed elements: required uuid and name
 * strings and an optional nullable syncable delegated to RoomSyncableSerializer. Element positions
 * in the descriptor are the indices used by both deserialize and serialize, so they must stay in
 * step. Decoding loops until the decoder signals it is done, accepting elements in any order and
 * setting a bit per element seen. It then rejects input missing uuid or name. Encoding always
 * writes both strings and writes syncable only when it is non-null or the format wants defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.entity

import app.model.sync.RoomSyncable
import app.model.sync.RoomSyncableSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SchoolSerializer : GeneratedSerializer<School> {
    /**
     * The count of 3 has to agree with the three elements added below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.education.School", this, 3)
            .apply {
                addElement("uuid", false)
                addElement("name", false)
                // Optional since the constructor gives syncable a null default, letting input omit
                // it.
                addElement("syncable", true)
            }

    /**
     * Listed in descriptor index order; the nullable wrapper matches the property's nullable type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableSyncable = RoomSyncableSerializer.nullable
        return arrayOf(String.serializer(), String.serializer(), nullableSyncable)
    }

    override fun deserialize(decoder: Decoder): School {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)
        var loop = true
        // Tracks seen elements as bits: 1 for uuid, 2 for name, 4 for syncable.
        var i = 0
        var stringVal: String? = null
        var desc2: RoomSyncable? = null
        var uuid: String? = null
        while (loop) {
            val r = dec.decodeElementIndex(desc)
            when (r) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    uuid = dec.decodeStringElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    stringVal = dec.decodeStringElement(desc, 1)
                    i = i or 2
                }
                2 -> {
                    desc2 = dec.decodeNullableSerializableElement(desc, 2, RoomSyncableSerializer, desc2)
                    i = i or 4
                }
                else -> throw UnknownFieldException(r)
            }
        }
        dec.endStructure(desc)
        // uuid and name are required elements
        if ((i and 3) != 3) {
            // Example: input with only name sets i to 2, and 2 and 3 is 2, not 3, so uuid is
            // reported missing.
            throwMissingFieldException(i, 3, desc)
        }
        // The mask check guarantees both strings were set, so the assertions are safe here.
        return School(uuid!!, stringVal!!, desc2)
    }

    override fun serialize(encoder: Encoder, value: School) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)
        enc.encodeStringElement(desc, 0, value.uuid)
        enc.encodeStringElement(desc, 1, value.name)
        // Null syncable is omitted unless defaults are requested; a reader of the output gets null
        // back.
        if (enc.shouldEncodeElementDefault(desc, 2) || value.syncable != null) {
            enc.encodeNullableSerializableElement(desc, 2, RoomSyncableSerializer, value.syncable)
        }
        enc.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
