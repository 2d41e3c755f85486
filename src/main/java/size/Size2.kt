/*
 * Value type pairing a width and a height dimension, with equality and hash taken over both
 * fields. ORIGINAL has both dimensions undefined and marks the unconstrained size.
 */
package size

import coil.size.Dimension

class Size2(val width: Dimension, val height: Dimension) {
    override fun toString() = "Size(width=$width, height=$height)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // The factor of 31 makes order matter, so swapped width and height usually hash
        // differently.
        result = 31 * result + height.hashCode()
        return result
    }

    companion object {
        @JvmField
        val ORIGINAL = Size2(Dimension.Undefined, Dimension.Undefined)
    }

}
