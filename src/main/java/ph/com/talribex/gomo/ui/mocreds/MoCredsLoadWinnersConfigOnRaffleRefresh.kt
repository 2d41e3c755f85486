/*
 * Suspending action that reloads the strapi view model's pages, so it runs inside a coroutine.
 */
package ph.com.talribex.gomo.ui.mocreds

internal class MoCredsLoadWinnersConfigOnRaffleRefresh(
    private val fragment: MoCredsFragment
) {

    suspend operator fun invoke() {
        fragment.strapiViewModel.loadPages()
    }

}
