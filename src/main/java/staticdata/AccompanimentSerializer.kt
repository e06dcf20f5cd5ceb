/*
 * Converts Accompaniment values to and from any kotlinx.serialization format through a
 * hand-written GeneratedSerializer with 28 indexed elements. The init block fixes each element's
 * index and key on the descriptor. The same indices drive childSerializers, the when branches in
 * deserialize and the writes in serialize, so all four must change together. deserialize reads
 * elements in whatever order the decoder yields them, records which ones appeared in a bit mask,
 * and passes the mask and the values to the Accompaniment constructor. serialize writes pk
 * unconditionally and omits null optional elements unless the format asks for defaults; the last
 * three elements are instead compared against values derived from the recordings list.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import app.model.Mixer
import app.model.Recording
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [Accompaniment]. The "recording", "secondRecording" and "tuning" elements are
 * only written when they differ from the values derived from "recordings".
 */
object AccompanimentSerializer : GeneratedSerializer<Accompaniment> {

    /**
     * Array of element serializers indexed by element index. Only entries 5, 18 and 24 are read
     * from it, in childSerializers, deserialize and serialize, so those slots must keep matching
     * the descriptor order set up in init.
     */
    private val serializers = Accompaniment.childSerializers

    /**
     * The count 28 must equal the number of addElement calls in init. Passing this links the
     * descriptor to this serializer, and the elements are attached afterwards through the cast in
     * init.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.staticData.Accompaniment", this, 28)

    init {
        (descriptor as PluginGeneratedSerialDescriptor).apply {
            // Index 0 is the only element added with isOptional false, so every other element may
            // be absent from the input. These names are the keys that are read and written, which
            // is why most of them differ from the Kotlin property names used below.
            addElement("pk", false)
            addElement("status", true)
            addElement("full_title", true)
            addElement("kind", true)
            addElement("lyrics_language", true)
            addElement("instruments", true)
            addElement("isoriginal", true)
            addElement("transposition", true)
            addElement("difficulty", true)
            addElement("difficulty_level", true)
            addElement("part_kind", true)
            addElement("part_extra", true)
            addElement("simplification", true)
            addElement("musicxml_file", true)
            addElement("solo_musicxml_file", true)
            addElement("edited_pdf_file", true)
            addElement("asco_file", true)
            addElement("preview_audio_file", true)
            // Element 18 is the list that serialize scans to derive the defaults for elements 25
            // to 27.
            addElement("recordings", true)
            addElement("solo_part", true)
            addElement("preview_begin_measure", true)
            addElement("preview_begin_pulsation", true)
            addElement("preview_end_measure", true)
            addElement("preview_end_pulsation", true)
            addElement("mixers", true)
            // Elements 25 to 27 are the ones serialize compares with derived values. Element 27 is
            // keyed "tuning", while deserialize and serialize handle it through the local and
            // property named tempo.
            addElement("recording", true)
            addElement("secondRecording", true)
            addElement("tuning", true)
        }
    }

    /**
     * Position n holds the serializer for element n, and every entry except pk at position 0 is
     * wrapped as nullable. Entries 5, 18 and 24 reuse Accompaniment's own serializers, and entry
     * 12 is SimplificationSerializer, the same object that deserialize and serialize pass for
     * element 12.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), String.serializer().nullable,
        String.serializer().nullable, AccompanimentKind.serializer().nullable,
        String.serializer().nullable, serializers[5].nullable,
        Boolean.serializer().nullable, Int.serializer().nullable,
        Int.serializer().nullable, Int.serializer().nullable,
        PartKind.serializer().nullable, String.serializer().nullable,
        SimplificationSerializer.nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable,
        String.serializer().nullable, String.serializer().nullable,
        serializers[18].nullable, Int.serializer().nullable,
        Int.serializer().nullable, Double.serializer().nullable,
        Int.serializer().nullable, Double.serializer().nullable,
        serializers[24].nullable, Recording.serializer().nullable,
        Recording.serializer().nullable, Int.serializer().nullable
    )

    /**
     * Defers to the GeneratedSerializer default; this serializer declares no type-parameter
     * serializers of its own.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        super.typeParametersSerializers()

    /**
     * Loops over decodeElementIndex until it returns -1 (CompositeDecoder.DECODE_DONE). Each
     * element is stored in its local, and bit n of mask is set for element n. Locals start at 0 or
     * null, so an absent element reaches the constructor as that placeholder with its bit clear.
     * Example: an input holding only pk, status and recordings gives mask 0x1 or 0x2 or 0x40000,
     * which is 0x40003.
     */
    override fun deserialize(decoder: Decoder): Accompaniment {
        val desc = descriptor
        var index: Int
        // beginStructure opens the composite that endStructure closes after the loop, and every
        // element read goes through this input.
        val input: CompositeDecoder = decoder.beginStructure(desc)
        val elementSerializers = serializers
        var mask: Int
        var pk = 0
        var status: String? = null
        var fullTitle: String? = null
        var kind: AccompanimentKind? = null
        var lyricsLanguage: String? = null
        var instruments: List<Instrument>? = null
        var original: Boolean? = null
        var transposition: Int? = null
        var difficulty: Int? = null
        var difficultyLevel: Int? = null
        var partKind: PartKind? = null
        var partExtra: String? = null
        var simplification: Simplification? = null
        var musicXmlFile: String? = null
        var soloMusicxmlFile: String? = null
        var editedPdfFile: String? = null
        var ascoFile: String? = null
        var previewAudioFile: String? = null
        var recordings: List<Recording>? = null
        var soloPart: Int? = null
        var previewBeginMeasure: Int? = null
        var previewBeginPulsation: Double? = null
        var previewEndMeasure: Int? = null
        var previewEndPulsation: Double? = null
        var mixers: List<Mixer>? = null
        var mainRecording: Recording? = null
        var altRecording: Recording? = null
        var tempo: Int? = null
        var decoding = true
        mask = 0
        while (decoding) { //se pasa de "true" a "false" cuando el "loop" llega al final
            val newMask: Int
            // Indices arrive in input order, not descriptor order. Any value outside -1 and 0 to
            // 27 falls through to the else branch and throws UnknownFieldException.
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    // continue skips the mask update at the bottom of the loop, so this branch
                    // never needs to assign newMask.
                    decoding = false
                    continue
                }
                0 -> {
                    // decodeIntElement reads a plain non-null Int. Bit 0x1 is the only mask bit
                    // tied to an element declared non-optional.
                    pk = input.decodeIntElement(desc, 0)
                    newMask = mask or 0x1
                }
                1 -> {
                    // Each nullable element passes its current local as the previous value, so a
                    // repeated key hands the decoder what was read the first time. The cast
                    // restores the static type returned by the generic call.
                    status = input.decodeNullableSerializableElement(desc,
                            1,
                            String.serializer(),
                            status) as String?
                    newMask = mask or 0x2
                }
                2 -> {
                    fullTitle = input.decodeNullableSerializableElement(desc,
                            2,
                            String.serializer(),
                            fullTitle) as String?

                    newMask = mask or 0x4
                }
                3 -> {
                    kind = input.decodeNullableSerializableElement(desc,
                            3,
                            AccompanimentKind.serializer(),
                            kind) as AccompanimentKind?
                    newMask = mask or 0x8
                }
                4 -> {
                    lyricsLanguage = input.decodeNullableSerializableElement(desc,
                            4,
                            String.serializer(),
                            lyricsLanguage) as String?
                    newMask = mask or 0x10
                }
                5 -> {
                    // The slot-5 serializer is untyped, so the result is cast to List<Instrument>?
                    // without a runtime element check because of erasure.
                    instruments = input.decodeNullableSerializableElement(desc,
                            5,
                            elementSerializers[5],
                            instruments) as List<Instrument>?
                    newMask = mask or 0x20
                }
                6 -> {
                    original = input.decodeNullableSerializableElement(desc,
                            6,
                            Boolean.serializer(),
                            original) as Boolean?
                    newMask = mask or 0x40
                }
                7 -> {
                    transposition = input.decodeNullableSerializableElement(desc,
                            7,
                            Int.serializer(),
                            transposition) as Int?
                    newMask = mask or 0x80
                }
                8 -> {
                    difficulty = input.decodeNullableSerializableElement(desc,
                            8,
                            Int.serializer(),
                            difficulty) as Int?
                    newMask = mask or 0x100
                }
                9 -> {
                    difficultyLevel = input.decodeNullableSerializableElement(desc,
                            9,
                            Int.serializer(),
                            difficultyLevel) as Int?
                    newMask = mask or 0x200
                }
                // Element 10 is declared as PartKind and uses PartKind.serializer() in both directions,
                // matching childSerializers entry 10.
                10 -> {
                    partKind = input.decodeNullableSerializableElement(desc,
                            10,
                            PartKind.serializer(),
                            partKind) as PartKind?
                    newMask = mask or 0x400
                }
                11 -> {
                    partExtra = input.decodeNullableSerializableElement(desc,
                            11,
                            String.serializer(),
                            partExtra) as String?
                    newMask = mask or 0x800
                }
                12 -> {
                    // Must stay the same serializer as childSerializers entry 12 and the one
                    // serialize uses for element 12, or encoded and decoded forms diverge.
                    simplification = input.decodeNullableSerializableElement(desc,
                            12,
                            SimplificationSerializer,
                            simplification) as Simplification?
                    newMask = mask or 0x1000
                }
                13 -> {
                    musicXmlFile = input.decodeNullableSerializableElement(desc,
                            13,
                            String.serializer(),
                            musicXmlFile) as String?
                    newMask = mask or 0x2000
                }
                14 -> {
                    soloMusicxmlFile = input.decodeNullableSerializableElement(desc,
                            14,
                            String.serializer(),
                            soloMusicxmlFile) as String?
                    newMask = mask or 0x4000
                }
                15 -> {
                    editedPdfFile = input.decodeNullableSerializableElement(desc,
                            15,
                            String.serializer(),
                            editedPdfFile) as String?
                    newMask = mask or 0x8000
                }
                16 -> {
                    ascoFile = input.decodeNullableSerializableElement(desc,
                            16,
                            String.serializer(),
                            ascoFile) as String?
                    newMask = mask or 0x10000
                }
                17 -> {
                    previewAudioFile = input.decodeNullableSerializableElement(desc,
                            17,
                            String.serializer(),
                            previewAudioFile) as String?
                    newMask = mask or 0x20000
                }
                18 -> {
                    // Same unchecked list cast as element 5. The decoded list is stored as is, and
                    // no default for elements 25 to 27 is derived from it here.
                    recordings = input.decodeNullableSerializableElement(desc,
                            18,
                            elementSerializers[18],
                            recordings) as List<Recording>?
                    newMask = mask or 0x40000
                }
                19 -> {
                    soloPart = input.decodeNullableSerializableElement(desc,
                            19,
                            Int.serializer(),
                            soloPart) as Int?
                    newMask = mask or 0x80000
                }
                20 -> {
                    previewBeginMeasure = input.decodeNullableSerializableElement(desc,
                            20,
                            Int.serializer(),
                            previewBeginMeasure) as Int?
                    newMask = mask or 0x100000
                }
                21 -> {
                    previewBeginPulsation = input.decodeNullableSerializableElement(desc,
                            21,
                            Double.serializer(),
                            previewBeginPulsation) as Double?
                    newMask = mask or 0x200000
                }
                22 -> {
                    previewEndMeasure = input.decodeNullableSerializableElement(desc,
                            22,
                            Int.serializer(),
                            previewEndMeasure) as Int?
                    newMask = mask or 0x400000
                }
                23 -> {
                    previewEndPulsation = input.decodeNullableSerializableElement(desc,
                            23,
                            Double.serializer(),
                            previewEndPulsation) as Double?
                    newMask = mask or 0x800000
                }
                24 -> {
                    mixers = input.decodeNullableSerializableElement(desc,
                            24,
                            elementSerializers[24],
                            mixers) as List<Mixer>?
                    newMask = mask or 0x1000000
                }
                25 -> {
                    // Elements 25 and 26 are taken exactly as written. When absent they stay null
                    // with bits 0x2000000 and 0x4000000 clear.
                    mainRecording = input.decodeNullableSerializableElement(desc,
                            25,
                            Recording.serializer(),
                            mainRecording) as Recording?
                    newMask = mask or 0x2000000
                }
                26 -> {
                    altRecording = input.decodeNullableSerializableElement(desc,
                            26,
                            Recording.serializer(),
                            altRecording) as Recording?
                    newMask = mask or 0x4000000
                }
                27 -> {
                    // Read from the "tuning" key. Its bit 0x8000000 equals 1 shl 27, following the
                    // rule that element n sets bit n.
                    tempo = input.decodeNullableSerializableElement(desc,
                            27,
                            Int.serializer(),
                            tempo) as Int?
                    newMask = mask or 0x8000000
                }
                else -> throw UnknownFieldException(index)
            }
            // Bits accumulate with or, so a repeated element leaves its bit set once. After the
            // loop mask holds one bit per distinct element seen, with at most 28 low bits used.
            mask = newMask
        }
        // endStructure is reached only after DECODE_DONE, so an exception inside the loop leaves
        // the structure unclosed on this decoder.
        input.endStructure(desc)
        // mask goes first, followed by the 28 values in descriptor order. Many neighbouring
        // parameters share a type, so reordering them would still compile while silently swapping
        // fields.
        return Accompaniment(
                mask,
                pk,
                status,
                fullTitle,
                kind,
                lyricsLanguage,
                instruments,
                original,
                transposition,
                difficulty,
                difficultyLevel,
                partKind,
                partExtra,
                simplification,
                musicXmlFile,
                soloMusicxmlFile,
                editedPdfFile,
                ascoFile,
                previewAudioFile,
                recordings,
                soloPart,
                previewBeginMeasure,
                previewBeginPulsation,
                previewEndMeasure,
                previewEndPulsation,
                mixers,
                mainRecording,
                altRecording,
                tempo)
    }

    /**
     * Writes elements in index order. For elements 1 to 24 a value is written when
     * shouldEncodeElementDefault is true or when the value is non-null, so with defaults off a
     * null field is omitted rather than encoded as null. Elements 25 to 27 use derived defaults
     * instead of the null test.
     */
    override fun serialize(encoder: Encoder, value: Accompaniment) {
        val desc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        val elementSerializers = serializers
        // pk is written unconditionally, matching its non-optional descriptor entry.
        output.encodeIntElement(desc, 0, value.pk)
        // The flag is asked again for every index because a format may answer per element. The
        // variable is reused for each check below.
        var encodeDefaults = output.shouldEncodeElementDefault(desc, 1)
        if (encodeDefaults || value.status != null) output.encodeNullableSerializableElement(desc,
                1,
                String.serializer(),
                value.status)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 2)
        if (encodeDefaults || value.fullTitle != null) output.encodeNullableSerializableElement(desc,
                2,
                String.serializer(),
                value.fullTitle)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 3)
        if (encodeDefaults || value.kind != null) output.encodeNullableSerializableElement(desc,
                3,
                AccompanimentKind.serializer(),
                value.kind)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 4)
        if (encodeDefaults || value.lyricsLanguage != null) output.encodeNullableSerializableElement(desc,
                4,
                String.serializer(),
                value.lyricsLanguage)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 5)
        if (encodeDefaults || value.instruments != null) output.encodeNullableSerializableElement(desc,
                5,
                elementSerializers[5],
                value.instruments)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 6)
        // The isoriginal key is filled from value.isOriginal. A null Boolean is omitted under the
        // same rule as the other optional elements.
        if (encodeDefaults || value.isOriginal != null) output.encodeNullableSerializableElement(desc,
                6,
                Boolean.serializer(),
                value.isOriginal)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 7)
        if (encodeDefaults || value.transposition != null) output.encodeNullableSerializableElement(desc,
                7,
                Int.serializer(),
                value.transposition)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 8)
        if (encodeDefaults || value.difficulty != null) output.encodeNullableSerializableElement(desc,
                8,
                Int.serializer(),
                value.difficulty)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 9)
        if (encodeDefaults || value.difficultyLevel != null) output.encodeNullableSerializableElement(desc,
                9,
                Int.serializer(),
                value.difficultyLevel)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 10)
        if (encodeDefaults || value.partKind != null) output.encodeNullableSerializableElement(desc,
                10,
                PartKind.serializer(),
                value.partKind)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 11)
        if (encodeDefaults || value.partExtra != null) output.encodeNullableSerializableElement(desc,
                11,
                String.serializer(),
                value.partExtra)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 12)
        if (encodeDefaults || value.simplification != null) output.encodeNullableSerializableElement(desc,
                12,
                SimplificationSerializer,
                value.simplification)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 13)
        if (encodeDefaults || value.musicXmlFile != null) output.encodeNullableSerializableElement(desc,
                13,
                String.serializer(),
                value.musicXmlFile)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 14)
        if (encodeDefaults || value.soloMusicxmlFile != null) output.encodeNullableSerializableElement(desc,
                14,
                String.serializer(),
                value.soloMusicxmlFile)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 15)
        if (encodeDefaults || value.editedPdfFile != null) output.encodeNullableSerializableElement(desc,
                15,
                String.serializer(),
                value.editedPdfFile)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 16)
        if (encodeDefaults || value.ascoFile != null) output.encodeNullableSerializableElement(desc,
                16,
                String.serializer(),
                value.ascoFile)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 17)
        if (encodeDefaults || value.previewAudioFile != null) output.encodeNullableSerializableElement(desc,
                17,
                String.serializer(),
                value.previewAudioFile)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 18)
        if (encodeDefaults || value.recordings != null) output.encodeNullableSerializableElement(desc,
                18,
                elementSerializers[18],
                value.recordings)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 19)
        if (encodeDefaults || value.soloPart != null) output.encodeNullableSerializableElement(desc,
                19,
                Int.serializer(),
                value.soloPart)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 20)
        if (encodeDefaults || value.previewBeginMeasure != null) {
            output.encodeNullableSerializableElement(desc, 20, Int.serializer(), value.previewBeginMeasure)
        }
        encodeDefaults = output.shouldEncodeElementDefault(desc, 21)
        if (encodeDefaults || value.previewBeginPulsation != null) {
            output.encodeNullableSerializableElement(desc, 21, Double.serializer(), value.previewBeginPulsation)
        }
        encodeDefaults = output.shouldEncodeElementDefault(desc, 22)
        if (encodeDefaults || value.previewEndMeasure != null) output.encodeNullableSerializableElement(desc,
                22,
                Int.serializer(),
                value.previewEndMeasure)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 23)
        if (encodeDefaults || value.previewEndPulsation != null) {
            output.encodeNullableSerializableElement(desc, 23, Double.serializer(), value.previewEndPulsation)
        }
        encodeDefaults = output.shouldEncodeElementDefault(desc, 24)
        if (encodeDefaults || value.mixers != null) output.encodeNullableSerializableElement(desc,
                24,
                elementSerializers[24],
                value.mixers)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 25)
        // defaultMain is computed only when defaults are off. With defaults on, element 25 is
        // written as is, null included.
        var defaultMain: Recording? = null
        val mainRecording: Recording? = value.mainRecording
        if (!encodeDefaults) {
            // Default: the first recording of type 0, otherwise the first recording
            if (value.recordings != null) {
                // Scans recordings in list order and stops at the first match.
                val mainSearch: Iterator<Recording?> = value.recordings!!.iterator()
                while (mainSearch.hasNext()) {
                    val recording: Recording? = mainSearch.next()
                    val recordingType: Int? = recording!!.kind
                    // kind is compared as a nullable Int, so a recording whose kind is null never
                    // counts as kind 0.
                    if (recordingType?.equals(0) == true) {
                        defaultMain = recording
                        break
                    }
                }
                // Example: recordings [A kind 1, B kind 0] give defaultMain B. [A kind 1, C kind
                // 2] fall back to A. A null list leaves defaultMain null, and so does an empty
                // one, because firstOrNull returns null.
                if (defaultMain == null) defaultMain = value.recordings!!.firstOrNull()
            }
            // Comparison uses Recording's equals. With [A kind 1, B kind 0], a mainRecording equal
            // to B is omitted and one equal to A is written. A null mainRecording is written
            // explicitly only when defaultMain is non-null.
            if (mainRecording != defaultMain) {
                output.encodeNullableSerializableElement(desc, 25, Recording.serializer(), mainRecording)
            }
        }
        else output.encodeNullableSerializableElement(desc, 25, Recording.serializer(), mainRecording)
        encodeDefaults = output.shouldEncodeElementDefault(desc, 26)
        val altRecording: Recording? = value.altRecording
        // Same pattern as element 25: with defaults on, altRecording is written unconditionally,
        // null included.
        if (!encodeDefaults) {
            // Default: the first recording of type 1, but only when a recording of type 0 exists
            var defaultAlt: Recording? = null
            // The labelled loop runs at most once and acts as a block that break@l leaves. A null
            // or empty list, a list with no kind 0 recording, or a kind 0 recording with no kind 1
            // anywhere in the list all leave defaultAlt null.
            l@ while (true) {
                if (value.recordings == null || value.recordings!!.isEmpty()) break
                val mainSearch: Iterator<*> = value.recordings!!.iterator()
                while (true) {
                    if (!mainSearch.hasNext()) break@l
                    val mainType: Int? = (mainSearch.next() as Recording).kind
                    // Once the first kind 0 recording is found, the inner scan restarts from the
                    // head of the list, so the kind 1 candidate may sit before the kind 0 one.
                    // Example: [A kind 1, B kind 0] gives defaultAlt A, and [B kind 0] alone gives
                    // null.
                    if (mainType?.equals(0) == true) {
                        val altSearch: Iterator<*> = value.recordings!!.iterator()
                        while (true) {
                            if (!altSearch.hasNext()) break@l
                            val candidate = altSearch.next() as Recording
                            val altType: Int? = candidate.kind
                            if (altType?.equals(1) == true) {
                                defaultAlt = candidate
                                break@l
                            }
                        }
                    }
                }
            }
            // With [A kind 1, B kind 0], an altRecording equal to A is omitted. When no default
            // exists, a null altRecording is omitted and any non-null one is written.
            if (altRecording != defaultAlt) {
                output.encodeNullableSerializableElement(desc, 26, Recording.serializer(), altRecording)
            }
        }
        else {
            output.encodeNullableSerializableElement(desc, 26, Recording.serializer(), altRecording)
        }
        encodeDefaults = output.shouldEncodeElementDefault(desc, 27)
        // tempo is read once and reused for the comparison below.
        val tempo: Int? = value.tempo
        if (encodeDefaults) {
            // With defaults on, the value goes out under the "tuning" key whether it is null or
            // not.
            output.encodeNullableSerializableElement(desc, 27, Int.serializer(), value.tempo)
        }
        else {
            // Default: the main recording's value, otherwise the second recording's
            var defaultTempo: Int? = null
            // The default comes from value.mainRecording and value.altRecording as stored, not
            // from defaultMain or defaultAlt. Example: main tempo null and alt tempo 120 give 120,
            // so a tempo of 120 is omitted and 100 is written.
            if (mainRecording != null && mainRecording.tempo != null) {
                defaultTempo = mainRecording.tempo
            }
            else if (altRecording != null) {
                // Reached when mainRecording is null or has a null tempo. altRecording.tempo may
                // itself be null, and with both recordings null the default stays null, so only a
                // non-null tempo is written.
                defaultTempo = altRecording.tempo
            }
            if (tempo != defaultTempo) {
                output.encodeNullableSerializableElement(desc, 27, Int.serializer(), value.tempo)
            }
        }
        // Closes the composite opened by beginStructure. Because elements were written strictly by
        // index, formats that depend on order see 0 to 27 ascending, with gaps where elements were
        // omitted.
        output.endStructure(desc)
    }

}
