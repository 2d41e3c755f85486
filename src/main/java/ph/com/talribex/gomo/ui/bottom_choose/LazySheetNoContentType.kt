/*
 * A content-type function that returns null for every string.
 */
package ph.com.talribex.gomo.ui.bottom_choose

private object LazySheetNoContentType : (String) -> Nothing? {
    override fun invoke(p1: String) = null
}
