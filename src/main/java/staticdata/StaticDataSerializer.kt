/*
 * Encodes and decodes StaticData as a ten-element structure, using internal kotlinx.serialization
 * declarations allowed by the file-level suppression. The descriptor fixes the element order.
 * childSerializers, deserialize and serialize all address elements by those indices, and they take
 * the list serializers for indices 2 to 9 from StaticData.serializers. Decoding starts every field
 * at its constructor default and overwrites only the elements present, so no element is required.
 * Encoding compares each field with a freshly built default StaticData and writes the field only
 * when it differs, or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import app.model.sync.RoomSyncable
import app.model.sync.RoomSyncableSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/* Serializer for StaticData, in the shape of a plugin-generated one */
internal object StaticDataSerializer : GeneratedSerializer<StaticData> {
    /**
     * All ten elements are marked optional, so an empty structure decodes to the same value as
     * StaticData().
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.staticData.StaticData", this, 10).apply {
            addElement("id", true)
            addElement("syncable", true)
            addElement("genres", true)
            addElement("simplifications", true)
            addElement("publishers", true)
            addElement("audioCopyrights", true)
            addElement("partKinds", true)
            addElement("accompanimentKinds", true)
            addElement("instruments", true)
            addElement("instrumentFamilies", true)
        }

    /**
     * Indices 0 and 1 use serializers named here because the companion array holds null at those
     * slots. The !! on slots 2 to 9 throws if any of those entries is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        RoomSyncableSerializer.nullable,
        StaticData.serializers[2]!!,
        StaticData.serializers[3]!!,
        StaticData.serializers[4]!!,
        StaticData.serializers[5]!!,
        StaticData.serializers[6]!!,
        StaticData.serializers[7]!!,
        StaticData.serializers[8]!!,
        StaticData.serializers[9]!!
    )

    override fun deserialize(decoder: Decoder): StaticData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // These initial values repeat the constructor defaults, so a missing element keeps its
        // default and a missing list stays empty.
        var id = 0
        var syncable: RoomSyncable? = null
        var genres: List<Genre> = listOf()
        var simplifications: List<Simplification> = listOf()
        var publishers: List<Publisher> = listOf()
        var audioCopyrights: List<AudioCopyright> = listOf()
        var partKinds: List<PartKind> = listOf()
        var accompanimentKinds: List<AccompanimentKind> = listOf()
        var instruments: List<Instrument> = listOf()
        var instrumentFamilies: List<InstrumentFamily> = listOf()
        // The loop ends on DECODE_DONE. Any index outside 0..9 throws UnknownFieldException.
        var flag = true

        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> id = composite.decodeIntElement(descriptor, 0)
                // The syncable decoded so far is passed as the previous value for the decoder to
                // use.
                1 -> syncable = composite.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    RoomSyncableSerializer,
                    syncable
                )
                // These casts are unchecked, so the companion entry at each index must be the
                // serializer for that element's list type. A mismatch would surface only later,
                // where the list elements are used.
                2 -> genres =
                    composite.decodeSerializableElement(descriptor, 2, StaticData.serializers[2] as KSerializer<List<Genre>>, genres)
                3 -> simplifications =
                    composite.decodeSerializableElement(
                        descriptor,
                        3,
                        StaticData.serializers[3] as KSerializer<List<Simplification>>,
                        simplifications
                    )
                4 -> publishers =
                    composite.decodeSerializableElement(
                        descriptor,
                        4,
                        StaticData.serializers[4] as KSerializer<List<Publisher>>,
                        publishers
                    )
                5 -> audioCopyrights =
                    composite.decodeSerializableElement(
                        descriptor,
                        5,
                        StaticData.serializers[5] as KSerializer<List<AudioCopyright>>,
                        audioCopyrights
                    )
                6 -> partKinds =
                    composite.decodeSerializableElement(
                        descriptor,
                        6,
                        StaticData.serializers[6] as KSerializer<List<PartKind>>,
                        partKinds
                    )
                7 -> accompanimentKinds =
                    composite.decodeSerializableElement(
                        descriptor,
                        7,
                        StaticData.serializers[7] as KSerializer<List<AccompanimentKind>>,
                        accompanimentKinds
                    )
                8 -> instruments =
                    composite.decodeSerializableElement(
                        descriptor,
                        8,
                        StaticData.serializers[8] as KSerializer<List<Instrument>>,
                        instruments
                    )
                9 -> instrumentFamilies =
                    composite.decodeSerializableElement(
                        descriptor,
                        9,
                        StaticData.serializers[9] as KSerializer<List<InstrumentFamily>>,
                        instrumentFamilies
                    )
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must run after the loop so the decoder closes the structure it opened in
        // beginStructure.
        composite.endStructure(descriptor)

        // Arguments follow the constructor's parameter order, which matches the descriptor
        // indices.
        return StaticData(
            id,
            syncable,
            genres,
            simplifications,
            publishers,
            audioCopyrights,
            partKinds,
            accompanimentKinds,
            instruments,
            instrumentFamilies
        )
    }

    override fun serialize(encoder: Encoder, value: StaticData) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A default instance is built on every call and serves only as the baseline for the
        // comparisons below.
        val defaultValues = StaticData()
        val children = StaticData.serializers

        // For example, id 0 with default encoding off is not written, and decoding rebuilds it as
        // 0.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != defaultValues.id) {
            output.encodeIntElement(descriptor, 0, value.id)
        }
        // A null syncable matches the default and is left out unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.syncable != defaultValues.syncable) {
            output.encodeNullableSerializableElement(descriptor, 1, RoomSyncableSerializer, value.syncable)
        }
        // The lists are compared by content, so an empty genres list counts as the default and is
        // skipped.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.genres != defaultValues.genres) {
            output.encodeSerializableElement(descriptor, 2, children[2] as KSerializer<List<Genre>>, value.genres)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.simplifications != defaultValues.simplifications) {
            output.encodeSerializableElement(
                descriptor,
                3,
                children[3] as KSerializer<List<Simplification>>,
                value.simplifications
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.publishers != defaultValues.publishers) {
            output.encodeSerializableElement(descriptor, 4, children[4] as KSerializer<List<Publisher>>, value.publishers)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.audioCopyrights != defaultValues.audioCopyrights) {
            output.encodeSerializableElement(
                descriptor,
                5,
                children[5] as KSerializer<List<AudioCopyright>>,
                value.audioCopyrights
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.partKinds != defaultValues.partKinds) {
            output.encodeSerializableElement(descriptor, 6, children[6] as KSerializer<List<PartKind>>, value.partKinds)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.accompanimentKinds != defaultValues.accompanimentKinds) {
            output.encodeSerializableElement(
                descriptor,
                7,
                children[7] as KSerializer<List<AccompanimentKind>>,
                value.accompanimentKinds
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.instruments != defaultValues.instruments) {
            output.encodeSerializableElement(descriptor, 8, children[8] as KSerializer<List<Instrument>>, value.instruments)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.instrumentFamilies != defaultValues.instrumentFamilies) {
            output.encodeSerializableElement(
                descriptor,
                9,
                children[9] as KSerializer<List<InstrumentFamily>>,
                value.instrumentFamilies
            )
        }
        // Closes the structure opened by beginStructure, after all ten elements have been
        // considered in index order.
        output.endStructure(descriptor)
    }

    /**
     * StaticData has no type parameters, so no serializers are supplied for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
