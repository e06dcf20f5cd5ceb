/*
 * Maps font sizes between sp and dp by interpolating along two lookup tables of equal length. One
 * conversion reads the tables in one direction and the other conversion reads them in reverse.
 */
package app.fontscale

import interpolation.Interpolation

/**
 * Font scale conversion between sp and dp based on lookup tables.
 */
class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : SpDpConverter {
    init {
        // Both interpolations pair the tables index by index, so arrays that differ in length or
        // are empty are rejected at construction.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
    }

    /**
     * Converts dp to sp
     */
    override fun toSp(fontScale: Float) = Interpolation.interpolateCurve(fontScale, toDpValues, fromSpValues)
    /**
     * Converts sp to dp
     */
    override fun toDp(fontSize: Float) = Interpolation.interpolateCurve(fontSize, fromSpValues, toDpValues)

    /**
     * Equality compares array contents, because arrays compare by identity by default.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        // Combines the content hashes of both tables, so converters that are equal also hash
        // alike.
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
    }
}
