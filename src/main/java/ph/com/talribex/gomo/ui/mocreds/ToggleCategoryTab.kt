/*
 * A callback that passes the chosen category tab index to the view model's onToggleCategoryTab.
 */
package ph.com.talribex.gomo.ui.mocreds

internal class ToggleCategoryTab(
    private val moCredsViewModel: MoCredsViewModel
) : (Int) -> Unit {
    override fun invoke(

        tabIndex: Int,
    ) {
        moCredsViewModel.onToggleCategoryTab(tabIndex)
    }
}
