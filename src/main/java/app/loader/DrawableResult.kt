/*
 * Carries a loaded drawable and whether it came from memory, with value equality over both fields.
 */
package app.loader

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val fromMemory: Boolean
)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            fromMemory == other.fromMemory
    }

    override fun hashCode(): Int
    {
        var result = drawable.hashCode()
        // The two fields are combined with the usual 31 multiplier, so results that are equal
        // under equals share a hash code.
        result = 31 * result + fromMemory.hashCode()
        return result
    }
}
