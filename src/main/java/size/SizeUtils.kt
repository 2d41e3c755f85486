/*
 * Checks by value, through equals, whether a size matches Size2.ORIGINAL.
 */
package size

internal object SizeUtils {

    @JvmStatic
    fun isOriginalSize(size: Size2): Boolean {
        return size == Size2.ORIGINAL
    }
}
