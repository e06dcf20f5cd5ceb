/*
 * Converts Instrument to and from kotlinx.serialization formats, using library internals made
 * reachable by the file-level suppression. The 16-element descriptor numbers the properties 0 to
 * 15 in constructor order, and childSerializers, deserialize and serialize all address elements by
 * those numbers. The two List<Int> elements take their serializers from Instrument.listSerializers
 * instead of naming them inline, so the companion array and this object must agree on indices 13
 * and 14. Decoding accepts elements in any order and requires only pk. Encoding writes pk, then
 * writes each other element only when it differs from its default or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import kotlinx.serialization.encoding.CompositeEncoder as AbstractValueEncoder
import app.model.DeviceImage
import app.model.DeviceImageSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object InstrumentSerializer : GeneratedSerializer<Instrument> {
    /**
     * Every element except pk is marked optional, matching the constructor defaults. The count 16
     * sizes the element table that the addElement calls below fill in order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.staticData.Instrument", this, 16).apply {
            addElement("pk", false)
            addElement("title", true)
            addElement("register", true)
            // Keys are snake_case; for example, the rangeMin property is read from and written as
            // range_min.
            addElement("range_min", true)
            addElement("range_max", true)
            addElement("clef", true)
            addElement("alternate_clef_1", true)
            addElement("alternate_clef_2", true)
            addElement("octavia", true)
            addElement("transposition", true)
            addElement("device_image", true)
            addElement("default_order", true)
            addElement("instrument_family", true)
            addElement("close_instruments", true)
            addElement("compatible_instruments", true)
            // staticDataId keeps its camelCase key, unlike the other elements.
            addElement("staticDataId", true)
        }

    /**
     * Position n holds the serializer for element n. Every optional element is wrapped in nullable
     * except staticDataId, which is a plain Int defaulting to 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable,
        IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        IntSerializer.nullable, IntSerializer.nullable, DeviceImageSerializer.nullable, IntSerializer.nullable,
        IntSerializer.nullable, (Instrument.listSerializers[13]!! as KSerializer<List<Int>>).nullable,
        (Instrument.listSerializers[14]!! as KSerializer<List<Int>>).nullable,
        IntSerializer
    )

    /**
     * Builds an Instrument from whatever subset of the 16 elements the input holds, and fails only
     * when pk is absent.
     */
    override fun deserialize(decoder: Decoder): Instrument {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Read once here, so the list cases below cast the same entries that childSerializers
        // uses.
        val kSerializerArray = Instrument.listSerializers
        var title: String?
        var register: String?
        var rangeMin: Int?
        var rangeMax: Int?
        var clef: String?
        var alternateClef1: String?
        var alternateClef2: String?
        var octavia: Int?
        var transposition: Int?
        var deviceImage: DeviceImage?
        var defaultOrder: Int?
        var instrumentFamily: Int?
        var closeInstruments: List<Int>?
        var compatibleInstruments: List<Int>?
        var loopFlag = true
        // Bit n records that element n was read; for example, input with pk, range_min and clef
        // gives 0x1 or 0x8 or 0x20 = 0x29.
        var flag = 0
        var pk: Int?
        var staticDataId: Int?
        pk = 0
        title = null
        register = null
        rangeMin = null
        rangeMax = null
        clef = null
        alternateClef1 = null
        alternateClef2 = null
        octavia = null
        transposition = null
        deviceImage = null
        defaultOrder = null
        instrumentFamily = null
        closeInstruments = null
        compatibleInstruments = null
        staticDataId = 0
        // If the decoder reports an index twice, the later value overwrites the earlier one, and
        // or-ing the bit again changes nothing.
        while (loopFlag) {
            // Elements arrive in the order the decoder reports them; -1 ends the loop, and any
            // index above 15 throws UnknownFieldException.
            when (val elementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    pk = beginStructure.decodeIntElement(descriptor, 0)
                    flag = flag or 0x00000001
                }
                1 -> {
                    // Each nullable element passes its current local as the old value. An explicit
                    // null in the input stores null and still sets the bit.
                    title = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
                    flag = flag or 0x00000002
                }
                2 -> {
                    register = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, register)
                    flag = flag or 0x00000004
                }
                3 -> {
                    rangeMin = beginStructure.decodeNullableSerializableElement(descriptor, 3, IntSerializer, rangeMin)
                    flag = flag or 0x00000008
                }
                4 -> {
                    rangeMax = beginStructure.decodeNullableSerializableElement(descriptor, 4, IntSerializer, rangeMax)
                    flag = flag or 0x00000010
                }
                5 -> {
                    clef = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, clef)
                    flag = flag or 0x00000020
                }
                6 -> {
                    alternateClef1 = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer, alternateClef1)
                    flag = flag or 0x00000040
                }
                7 -> {
                    alternateClef2 = beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer, alternateClef2)
                    flag = flag or 0x00000080
                }
                8 -> {
                    octavia = beginStructure.decodeNullableSerializableElement(descriptor, 8, IntSerializer, octavia)
                    flag = flag or 0x00000100
                }
                9 -> {
                    transposition = beginStructure.decodeNullableSerializableElement(descriptor, 9, IntSerializer, transposition)
                    flag = flag or 0x00000200
                }
                10 -> {
                    // DeviceImageSerializer is used only for a non-null image; a null in the input
                    // leaves deviceImage null.
                    deviceImage = beginStructure.decodeNullableSerializableElement(descriptor, 10, DeviceImageSerializer, deviceImage)
                    flag = flag or 0x00000400
                }
                11 -> {
                    defaultOrder = beginStructure.decodeNullableSerializableElement(descriptor, 11, IntSerializer, defaultOrder)
                    flag = flag or 0x00000800
                }
                12 -> {
                    instrumentFamily = beginStructure.decodeNullableSerializableElement(descriptor, 12, IntSerializer, instrumentFamily)
                    flag = flag or 0x00001000
                }
                13 -> {
                    // The cast restores the List<Int> type lost in the KSerializer<*> array; the
                    // !! throws NullPointerException if listSerializers[13] is null.
                    closeInstruments = beginStructure.decodeNullableSerializableElement(descriptor, 13, kSerializerArray[13]!! as KSerializer<List<Int>>, closeInstruments)
                    flag = flag or 0x00002000
                }
                14 -> {
                    compatibleInstruments = beginStructure.decodeNullableSerializableElement(descriptor, 14, kSerializerArray[14]!! as KSerializer<List<Int>>, compatibleInstruments)
                    flag = flag or 0x00004000
                }
                15 -> {
                    // staticDataId is a non-null Int element, so it is read with decodeIntElement
                    // rather than through the nullable path.
                    staticDataId = beginStructure.decodeIntElement(descriptor, 15)
                    flag = flag or 0x00008000
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // only pk is required
        if ((flag and 1) != 1) throwMissingFieldException(flag, 1, descriptor)
        // Arguments are positional and must follow the constructor's parameter order. With input
        // {"pk":3,"range_min":40}, the result has pk 3, rangeMin 40 and every other property at
        // its default.
        return Instrument(
            pk!!,
            title,
            register,
            rangeMin,
            rangeMax,
            clef,
            alternateClef1,
            alternateClef2,
            octavia,
            transposition,
            deviceImage,
            defaultOrder,
            instrumentFamily,
            closeInstruments,
            compatibleInstruments,
            staticDataId!!
        )
    }

    /**
     * For each optional element, shouldEncodeElementDefault lets the format force out default
     * values; otherwise only non-default values are written. For example, Instrument(pk = 5, clef
     * = "bass") encodes as pk and clef alone.
     */
    override fun serialize(encoder: Encoder, value: Instrument) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val abstractEncoder = beginStructure as AbstractValueEncoder
        val kSerializerArray = Instrument.listSerializers
        // pk is always written.
        abstractEncoder.encodeIntElement(descriptor, 0, value.pk)
        // kSerializer and element are shared across the branches below; each branch assigns both
        // before the encode call that reads them.
        var kSerializer: KSerializer<*>
        var element: Any?
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            kSerializer = StringSerializer
            element = value.title
            // A null element is written as an explicit null, which happens only when the format
            // asked for defaults.
            abstractEncoder.encodeNullableSerializableElement(descriptor, 1, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 2) || value.register != null) {
            kSerializer = StringSerializer
            element = value.register
            abstractEncoder.encodeNullableSerializableElement(descriptor, 2, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 3) || value.rangeMin != null) {
            kSerializer = IntSerializer
            element = value.rangeMin
            abstractEncoder.encodeNullableSerializableElement(descriptor, 3, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 4) || value.rangeMax != null) {
            kSerializer = IntSerializer
            element = value.rangeMax
            abstractEncoder.encodeNullableSerializableElement(descriptor, 4, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 5) || value.clef != null) {
            kSerializer = StringSerializer
            element = value.clef
            abstractEncoder.encodeNullableSerializableElement(descriptor, 5, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 6) || value.alternateClef1 != null) {
            kSerializer = StringSerializer
            element = value.alternateClef1
            abstractEncoder.encodeNullableSerializableElement(descriptor, 6, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 7) || value.alternateClef2 != null) {
            kSerializer = StringSerializer
            element = value.alternateClef2
            abstractEncoder.encodeNullableSerializableElement(descriptor, 7, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 8) || value.octavia != null) {
            kSerializer = IntSerializer
            element = value.octavia
            abstractEncoder.encodeNullableSerializableElement(descriptor, 8, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 9) || value.transposition != null) {
            kSerializer = IntSerializer
            element = value.transposition
            abstractEncoder.encodeNullableSerializableElement(descriptor, 9, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 10) || value.deviceImage != null) {
            kSerializer = DeviceImageSerializer
            element = value.deviceImage
            // encodeNullableSerializableElement handles a null deviceImage itself, so
            // DeviceImageSerializer only receives non-null images.
            abstractEncoder.encodeNullableSerializableElement(descriptor, 10, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 11) || value.defaultOrder != null) {
            kSerializer = IntSerializer
            element = value.defaultOrder
            abstractEncoder.encodeNullableSerializableElement(descriptor, 11, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 12) || value.instrumentFamily != null) {
            kSerializer = IntSerializer
            element = value.instrumentFamily
            abstractEncoder.encodeNullableSerializableElement(descriptor, 12, kSerializer, element)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 13) || value.closeInstruments != null) {
            // Uses the same listSerializers entry that childSerializers and deserialize use for
            // index 13, cast back to KSerializer<List<Int>>.
            kSerializer = kSerializerArray[13]!!
            val element2 = value.closeInstruments
            // An empty list differs from the null default, so it is written even when defaults are
            // not requested.
            abstractEncoder.encodeNullableSerializableElement(descriptor, 13, kSerializer as KSerializer<List<Int>>, element2)
        }
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 14) || value.compatibleInstruments != null) {
            kSerializer = kSerializerArray[14]!!
            val element3 = value.compatibleInstruments
            abstractEncoder.encodeNullableSerializableElement(descriptor, 14, kSerializer as KSerializer<List<Int>>, element3)
        }
        // The default here is 0 rather than null, so the comparison is against 0; staticDataId 0
        // is omitted unless the format requests defaults.
        if (abstractEncoder.shouldEncodeElementDefault(descriptor, 15) || value.staticDataId != 0) {
            abstractEncoder.encodeIntElement(descriptor, 15, value.staticDataId)
        }
        beginStructure.endStructure(descriptor)
    }

    /**
     * Instrument has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
