/*
 * Reads and writes Widget as six elements: widget_type, entity_type, title, entities, tag and
 * sectionTag. The type fields and the entity list use serializers taken from Widget.serializers by
 * element index, and the three strings use a nullable String serializer. Decoding requires both
 * type keys, though their values may be null, and leaves the rest null when absent. Encoding
 * always writes the type fields and writes the others only when they are non-null or differ from
 * their fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object WidgetSerializer : kotlinx.serialization.internal.GeneratedSerializer<Widget> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.Widget", this, 6).apply {
        addElement("widget_type", false)
        addElement("entity_type", false)
        addElement("title", true)
        addElement("entities", true)
        addElement("tag", true)
        addElement("sectionTag", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // Only slots 0, 1 and 3 are read; the string elements use the String serializer instead.
        val ser = Widget.serializers
        val strSer = String.serializer().nullable
        return arrayOf(
            ser[0].nullable,
            ser[1].nullable,
            strSer,
            ser[3].nullable,
            strSer,
            strSer
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Widget {
        val d = descriptor
        val c = decoder.beginStructure(d)
        val ser = Widget.serializers
        
        var widgetType: WidgetType? = null
        var entityType: EntityType? = null
        var title: String? = null
        var entities: List<*>? = null
        var tag: String? = null
        var sectionTag: String? = null
        // Bit masks: widget_type 1, entity_type 2, title 4, entities 8, tag 16, sectionTag 32.
        // Only bits 1 and 2 are checked.
        var seen = 0

        var loop = true
        while (loop) {
            val index = c.decodeElementIndex(d)
            val strSer = String.serializer()
            when (index) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // The cast turns the untyped result into the field type; a mismatched
                    // serializer in Widget.serializers would fail here at runtime.
                    widgetType = c.decodeNullableSerializableElement(d, 0, ser[0], widgetType) as WidgetType?
                    seen = seen or 1
                }
                1 -> {
                    entityType = c.decodeNullableSerializableElement(d, 1, ser[1], entityType) as EntityType?
                    seen = seen or 2
                }
                2 -> {
                    title = c.decodeNullableSerializableElement(d, 2, strSer, title)
                    seen = seen or 4
                }
                3 -> {
                    // Only the List shape is checked here; the later cast to List<BaseModel> does
                    // not check the elements.
                    entities = c.decodeNullableSerializableElement(d, 3, ser[3], entities) as List<*>?
                    seen = seen or 8
                }
                4 -> {
                    tag = c.decodeNullableSerializableElement(d, 4, strSer, tag)
                    seen = seen or 16
                }
                5 -> {
                    sectionTag = c.decodeNullableSerializableElement(d, 5, strSer, sectionTag)
                    seen = seen or 32
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        c.endStructure(d)
        // widget_type and entity_type are required
        if (3 != (seen and 3)) {
            kotlinx.serialization.internal.throwMissingFieldException(seen, 3, d)
        }
        
        return Widget(widgetType, entityType, title, entities as List<BaseModel>?, tag)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Widget) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        val ser = Widget.serializers
        val strSer = String.serializer()
        
        // Both type fields are written even when null, because decoding requires both keys.
        c.encodeNullableSerializableElement(d, 0, ser[0], value.widgetType)
        c.encodeNullableSerializableElement(d, 1, ser[1], value.entityType)
        
        if (c.shouldEncodeElementDefault(d, 2) || value.title != null) {
            c.encodeNullableSerializableElement(d, 2, strSer, value.title)
        }
        if (c.shouldEncodeElementDefault(d, 3) || value.entities != null) {
            c.encodeNullableSerializableElement(d, 3, ser[3], value.entities)
        }
        if (c.shouldEncodeElementDefault(d, 4) || value.tag != null) {
            c.encodeNullableSerializableElement(d, 4, strSer, value.tag)
        }
        
        // sectionTag defaults to the tag, else to the widget type's key
        val sectionTag = value.resolvedTag
        // Example: tag is null and the widget type key is "k", so the fallback is "k". If
        // resolvedTag is "k", the element is skipped. If it is "s", then "s" is written.
        if (c.shouldEncodeElementDefault(d, 5) || sectionTag != (value.tag ?: value.widgetType?.key)) {
            c.encodeNullableSerializableElement(d, 5, strSer, sectionTag)
        }
        
        c.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
