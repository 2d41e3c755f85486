/*
 * Builds a retry callback that re-runs the view model's init when invoked.
 */
package ph.com.talribex.gomo.ui.account.address

private fun onTryAgain(addressViewModel: AddressViewModel): () -> Unit = {
    addressViewModel.init()
}
