/*
 * A click action that passes its fixed item string to requestToHide.
 */
package ph.com.talribex.gomo.ui.bottom_choose

private class LazySheetItemAction(
    private val requestToHide: (String) -> Unit,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        requestToHide(item)
    }
}
