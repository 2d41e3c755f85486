/*
 * A click action that reports its fixed country string to requestToHide.
 */
package ph.com.talribex.gomo.ui.bottom_choose

internal class CountryPickAction(
    private val requestToHide: (String) -> Unit,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        requestToHide(item)
    }
}
