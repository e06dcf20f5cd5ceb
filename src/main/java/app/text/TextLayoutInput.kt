/*
 * Holds every input that affects one text layout pass and gives it value semantics, so two inputs
 * that would produce the same layout compare equal and hash alike. The equals, hashCode and
 * toString methods all cover the same ten properties in the same order. The overflow and
 * constraints values are compared and printed through helpers rather than as raw numbers.
 */
package app.text

import compare.ValueCompare
import font.FontFamilyResolver
import hashing.Hashes
import intmath.IntHashes
import unit.Constraints
import unit.Density
import unit.LayoutDirection

class TextLayoutInput(
        val text: TextContent,
        val style: TextStyle,
        val placeholders: List<Any?>,
        val maxLines: Int,
        val softWrap: Boolean,
        val overflow: Int,
        val density: Density,
        val layoutDirection: LayoutDirection,
        val fontFamilyResolver: FontFamilyResolver,
        val constraints: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextLayoutInput) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (style != other.style) {
            return false
        }
        if (placeholders != other.placeholders) {
            return false
        }
        if (maxLines != other.maxLines) {
            return false
        }
        if (softWrap != other.softWrap) {
            return false
        }
        if (!ValueCompare.intEquals(overflow, other.overflow)) {
            return false
        }
        if (density != other.density) {
            return false
        }
        // The layout direction is compared by reference rather than with equals.
        if (layoutDirection !== other.layoutDirection) {
            return false
        }
        if (fontFamilyResolver != other.fontFamilyResolver) {
            return false
        }
        // Constraints are packed into a Long and compared through Constraints.isEqual instead of
        // with ==.
        if (!Constraints.isEqual(constraints, other.constraints)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with a multiplier of 31 at each step, so changing
        // the order changes every hash. The same fields as equals are used, so equal inputs get
        // equal hashes.
        val textHash = text.hashCode() * 31
        val softWrapHash = Hashes.combineWithBoolean(
                (Hashes.combineWithObject((style.hashCode() + textHash) * 31, 31, placeholders) + maxLines) * 31,
                31, softWrap)
        val overflowHash = IntHashes.combineWithInt(overflow, softWrapHash, 31)
        val densityHash = (density.hashCode() + overflowHash) * 31
        val directionHash = (layoutDirection.hashCode() + densityHash) * 31
        val resolverHash = (fontFamilyResolver.hashCode() + directionHash) * 31
        return constraints.hashCode() + resolverHash
    }

    override fun toString(): String {
        val builder = StringBuilder("TextLayoutInput(text=").append(text as Any).append(", style=")
                .append(style).append(", placeholders=").append(placeholders).append(", maxLines=").append(maxLines)
                .append(", softWrap=").append(softWrap).append(", overflow=")
        // Overflow codes 1, 2 and 3 print as Clip, Ellipsis and Visible, and any other value
        // prints as Invalid.
        val overflowName = if (ValueCompare.intEquals(overflow, 1)) "Clip"
                else if (ValueCompare.intEquals(overflow, 2)) "Ellipsis"
                else if (ValueCompare.intEquals(overflow, 3)) "Visible"
                else "Invalid"
        return builder.append(overflowName).append(", density=")
                .append(density).append(", layoutDirection=").append(layoutDirection).append(", fontFamilyResolver=")
                .append(fontFamilyResolver).append(", constraints=").append(Constraints.describe(constraints))
                .append(')').toString()
    }
}
