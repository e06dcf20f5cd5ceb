package app.serializers

import Fd.a_2
import Hd.g_2
import Id.c_2
import Id.d_2
import app.model.ActionType
import app.util.DescriptorUtils

/**
 * Serializes [ActionType] as its string key; keys that match no entry decode to [ActionType.UNKNOWN].
 */
object ItemTypeSerializer : a_2<ActionType> {
    override val descriptor: g_2 = DescriptorUtils.createPrimitiveDescriptor("type")
    
    override fun deserialize(decoder: c_2): ActionType {
        val value = decoder.B()
        // If two entries share a key, the first in declaration order wins. An unmatched key is not
        // kept: re-encoding gives UNKNOWN's own key.
        return ActionType.entries.find { it.key == value } ?: ActionType.UNKNOWN
    }
    
    override fun serialize(encoder: d_2, value: ActionType) {
        encoder.r(value.key)
    }
}
