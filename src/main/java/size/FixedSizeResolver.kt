/*
 * Always resolves to Coil's ORIGINAL size, so images load at their own dimensions. Any two
 * instances compare equal because the size never differs.
 */
package size

import coil.size.Size
import coil.size.SizeResolver

class FixedSizeResolver : SizeResolver {
    private val size = Size.ORIGINAL

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
