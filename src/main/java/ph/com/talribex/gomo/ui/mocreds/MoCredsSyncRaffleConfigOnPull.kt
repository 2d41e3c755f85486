/*
 * Suspending action that syncs the raffle configuration through the fragment's config view model.
 */
package ph.com.talribex.gomo.ui.mocreds

internal class MoCredsSyncRaffleConfigOnPull(
    private val fragment: MoCredsFragment
) {

    suspend operator fun invoke() {
        fragment.configViewModel.syncGetRaffleConfiguration()
    }
}
