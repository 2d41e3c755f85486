/*
 * Calls retryAgainRequest with the held view model each time it is invoked.
 */
package ph.com.talribex.gomo.ui.priladex

internal class RetryAgainRequestAction1 constructor(private val priladexViewModel: PriladexViewModel) : Function0<Unit> {
  override fun invoke() {
    retryAgainRequest(priladexViewModel)
  }
}
