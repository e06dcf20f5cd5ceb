/*
 * Reads and writes Student as three required elements: id, name and avatar. Descriptor indices 0
 * to 2 bind each element to a slot in deserialize and serialize and to its position in
 * childSerializers. Decoding collects the elements in any order and marks each arrival in a bit
 * mask. It fails if any element is missing, and encoding writes all three in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object StudentSerializer : kotlinx.serialization.internal.GeneratedSerializer<Student> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.Student", this, 3).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("avatar", false)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Student {
        val d = descriptor
        val c = decoder.beginStructure(d)
        var name: String? = null
        var avatar: String? = null
        // The 0 only fills the slot before decoding; the mask check makes sure it is never
        // returned unread.
        var id = 0
        // Bit masks: id sets 1, name sets 2 and avatar sets 4, so a full object gives 7.
        var seen = 0
        var loop = true
        while (loop) {
            val index = c.decodeElementIndex(d)
            when (index) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    id = c.decodeIntElement(d, 0)
                    seen = seen or 1
                }
                1 -> {
                    name = c.decodeStringElement(d, 1)
                    seen = seen or 2
                }
                2 -> {
                    avatar = c.decodeStringElement(d, 2)
                    seen = seen or 4
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        c.endStructure(d)
        // All three fields are required
        if (7 != (seen and 7)) {
            // Example: missing avatar leaves seen at 3. Since 3 and 7 is 3, the exception names
            // avatar.
            kotlinx.serialization.internal.throwMissingFieldException(seen, 7, d)
        }
        // Both !! operators rely on the check above, which confirmed bits 2 and 4.
        return Student(id, name!!, avatar!!)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Student) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        c.encodeIntElement(d, 0, value.id)
        c.encodeStringElement(d, 1, value.name)
        c.encodeStringElement(d, 2, value.avatar)
        c.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
