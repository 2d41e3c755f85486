/*
 * Forwards each new code text to the view model unchanged.
 */
package ph.com.talribex.gomo.ui.redeem

internal class UpdateCodeAction(private val viewModel: RedeemViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateCode(it)
    }
}
