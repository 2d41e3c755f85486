/*
 * Wraps onDataAddMoreClick, and each invocation forwards the given string unchanged.
 */
package ph.com.talribex.gomo.ui.home.dashboard

class DataAddMoreClickHandler(
    private val onDataAddMoreClick: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(dataBoost: String) = onDataAddMoreClick(dataBoost)

}
