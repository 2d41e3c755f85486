/*
 * Each invocation is forwarded unchanged to the supplied history callback.
 */
package ph.com.talribex.gomo.ui.priladex.detail

internal class GiftDetailGotoHistoryAction(
  private val onGotoHistoryListener: () -> Unit,
) : () -> Unit {

  override fun invoke() {
    onGotoHistoryListener.invoke()
  }
}
