package size

class FixedSizeResolver : ServiceLocator {
    private val size = Size2.ORIGINAL

    override suspend fun getSize() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Size is always ORIGINAL, so every instance equals every other.
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
