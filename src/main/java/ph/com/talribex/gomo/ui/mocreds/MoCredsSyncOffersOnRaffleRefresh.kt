/*
 * Suspending action that calls syncRequestUserOffers on the fragment's offers view model.
 */
package ph.com.talribex.gomo.ui.mocreds

internal class MoCredsSyncOffersOnRaffleRefresh(
    private val fragment: MoCredsFragment
) {

    suspend operator fun invoke() {
        fragment.offersViewModel.syncRequestUserOffers()
    }
}
