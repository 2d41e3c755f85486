/*
 * Passes each tapped category tab index unchanged to the view model's onToggleCategoryTab.
 */
package ph.com.talribex.gomo.ui.guest

import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel

internal class CategoryTabToggle(private val moCredsViewModel: MoCredsViewModel) :
    (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        moCredsViewModel.onToggleCategoryTab(tabIndex)
    }
}
