/*
 * Suspending action that syncs user offers through the fragment's offers view model.
 */
package ph.com.talribex.gomo.ui.mocreds

internal class MoCredsSyncOffersOnPull(
    private val fragment: MoCredsFragment
) {

    suspend operator fun invoke() {
        fragment.offersViewModel.syncRequestUserOffers()
    }
}
