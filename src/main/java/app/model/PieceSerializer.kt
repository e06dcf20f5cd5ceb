/*
 * Converts Piece to and from a kotlinx.serialization format by hand. The descriptor lists sixteen
 * elements by index, and childSerializers supplies the serializer for each index. The two list
 * elements take their serializers from Piece.serializers at the same indices. Decoding reads
 * elements in any order into locals and records which ones arrived in a bit set, then uses that
 * set only to settle the difficulty. Encoding skips each nullable element that is null, and skips
 * difficulty when it equals the value decoding would infer, so such records read back unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import staticdata.Accompaniment
import staticdata.AccompanimentSerializer
import staticdata.Publisher

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PieceSerializer : GeneratedSerializer<Piece> {
    /**
     * Only pk is marked required, but deserialize runs no presence check, so input that lacks pk
     * yields pk 0.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.Piece", this, 16).apply {
            addElement("pk", false)
            addElement("status", true)
            addElement("original_title", true)
            addElement("title", true)
            addElement("display_title", true)
            addElement("full_title", true)
            addElement("movement", true)
            addElement("freeform_match", true)
            addElement("computed_title", true)
            addElement("purchased", true)
            addElement("free", true)
            addElement("selected_accompaniment", true)
            addElement("accompaniments", true)
            addElement("publishers", true)
            addElement("slug", true)
            addElement("difficulty", true)
        }

    /**
     * The order must match the descriptor. difficulty at index 15 uses the non-null IntSerializer,
     * while every element between pk and it is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        AccompanimentSerializer.nullable,
        Piece.serializers[12].nullable,
        Piece.serializers[13].nullable,
        StringSerializer.nullable,
        IntSerializer,
    )

    /**
     * Locals start at the values used for absent elements: null for the nullable ones and 0 for pk
     * and difficulty. The 0 for difficulty is never used, because a missing difficulty bit selects
     * the fallback instead.
     */
    override fun deserialize(decoder: Decoder): Piece {
        var pk: Int = 0
        var status: String? = null
        var originalTitle: String? = null
        var title: String? = null
        var displayTitle: String? = null
        var fullTitle: String? = null
        var movement: Int? = null
        var freeformMatch: String? = null
        var computedTitle: String? = null
        var purchased: Boolean? = null
        var free: Boolean? = null
        var selectedAccompaniment: Accompaniment? = null
        var accompaniments: List<Accompaniment>? = null
        var publishers: List<Publisher>? = null
        var slug: String? = null
        var difficulty: Int = 0
        // Bit n marks element n as read. Only bit 32768, for difficulty, is consulted after the
        // loop.
        var flags = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // A result of -1 ends the loop, and an unknown index raises UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { pk = decodeIntElement(descriptor, 0); flags = flags or 1 }
                    1 -> { status = decodeNullableSerializableElement(descriptor, 1, StringSerializer, status); flags = flags or 2 }
                    2 -> { originalTitle = decodeNullableSerializableElement(descriptor, 2, StringSerializer, originalTitle); flags = flags or 4 }
                    3 -> { title = decodeNullableSerializableElement(descriptor, 3, StringSerializer, title); flags = flags or 8 }
                    4 -> { displayTitle = decodeNullableSerializableElement(descriptor, 4, StringSerializer, displayTitle); flags = flags or 16 }
                    5 -> { fullTitle = decodeNullableSerializableElement(descriptor, 5, StringSerializer, fullTitle); flags = flags or 32 }
                    6 -> { movement = decodeNullableSerializableElement(descriptor, 6, IntSerializer, movement); flags = flags or 64 }
                    7 -> { freeformMatch = decodeNullableSerializableElement(descriptor, 7, StringSerializer, freeformMatch); flags = flags or 128 }
                    8 -> { computedTitle = decodeNullableSerializableElement(descriptor, 8, StringSerializer, computedTitle); flags = flags or 256 }
                    9 -> { purchased = decodeNullableSerializableElement(descriptor, 9, BooleanSerializer, purchased); flags = flags or 512 }
                    10 -> { free = decodeNullableSerializableElement(descriptor, 10, BooleanSerializer, free); flags = flags or 1024 }
                    11 -> { selectedAccompaniment = decodeNullableSerializableElement(descriptor, 11, AccompanimentSerializer, selectedAccompaniment); flags = flags or 2048 }
                    // Piece.serializers entries are typed as KSerializer<*>, so the result needs
                    // an unchecked cast back to the list type; publishers on the next line works
                    // the same way.
                    12 -> { accompaniments = decodeNullableSerializableElement(descriptor, 12, Piece.serializers[12], accompaniments) as List<Accompaniment>?; flags = flags or 4096 }
                    13 -> { publishers = decodeNullableSerializableElement(descriptor, 13, Piece.serializers[13], publishers) as List<Publisher>?; flags = flags or 8192 }
                    14 -> { slug = decodeNullableSerializableElement(descriptor, 14, StringSerializer, slug); flags = flags or 16384 }
                    // An explicit difficulty always wins, even when it equals the fallback. The
                    // fallback is computed after the loop, so element order does not matter. A
                    // selected_accompaniment with difficultyLevel 3 gives 3 whether it came before
                    // or after, and no accompaniment gives 1.
                    15 -> { difficulty = decodeIntElement(descriptor, 15); flags = flags or 32768 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Absent elements arrive as null; an absent difficulty follows the selected accompaniment.
        return Piece(pk, status, originalTitle, title, displayTitle, fullTitle, movement, freeformMatch, computedTitle, purchased, free, selectedAccompaniment, accompaniments, publishers, slug,
            if ((flags and 32768) != 0) difficulty else selectedAccompaniment?.difficultyLevel ?: 1)
    }

    /**
     * Writes pk unconditionally. Every other element is written only when it differs from what
     * decoding would produce for an absent element, unless the encoder asks for defaults.
     * selected_accompaniment is read from accompaniment and difficulty from speed.
     */
    override fun serialize(encoder: Encoder, value: Piece) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.pk)
            // A null status is skipped because an absent status decodes as null; the same test
            // guards elements 2 through 14.
            if (shouldEncodeElementDefault(descriptor, 1) || value.status != null) encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.status)
            if (shouldEncodeElementDefault(descriptor, 2) || value.originalTitle != null) encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.originalTitle)
            if (shouldEncodeElementDefault(descriptor, 3) || value.title != null) encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.title)
            if (shouldEncodeElementDefault(descriptor, 4) || value.displayTitle != null) encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.displayTitle)
            if (shouldEncodeElementDefault(descriptor, 5) || value.fullTitle != null) encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.fullTitle)
            if (shouldEncodeElementDefault(descriptor, 6) || value.movement != null) encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.movement)
            if (shouldEncodeElementDefault(descriptor, 7) || value.freeformMatch != null) encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.freeformMatch)
            if (shouldEncodeElementDefault(descriptor, 8) || value.computedTitle != null) encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.computedTitle)
            if (shouldEncodeElementDefault(descriptor, 9) || value.purchased != null) encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, value.purchased)
            if (shouldEncodeElementDefault(descriptor, 10) || value.free != null) encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.free)
            // Element 11 reads value.accompaniment, the same property that supplies the difficulty
            // default below.
            if (shouldEncodeElementDefault(descriptor, 11) || value.accompaniment != null) encodeNullableSerializableElement(descriptor, 11, AccompanimentSerializer, value.accompaniment)
            if (shouldEncodeElementDefault(descriptor, 12) || value.accompaniments != null) encodeNullableSerializableElement(descriptor, 12, Piece.serializers[12], value.accompaniments)
            if (shouldEncodeElementDefault(descriptor, 13) || value.publishers != null) encodeNullableSerializableElement(descriptor, 13, Piece.serializers[13], value.publishers)
            if (shouldEncodeElementDefault(descriptor, 14) || value.slug != null) encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.slug)
            // the default difficulty follows the selected accompaniment, else 1
            val defaultValue = (value.accompaniment?.difficultyLevel ?: 1)
            // This default must stay the same as the fallback in deserialize, or an omitted
            // difficulty would decode to a different value.
            if (shouldEncodeElementDefault(descriptor, 15) || value.speed != defaultValue) encodeIntElement(descriptor, 15, value.speed)
        }
    }

    /**
     * Piece has no type parameters, so this returns no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
