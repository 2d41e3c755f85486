/*
 * Each invocation is forwarded unchanged to the supplied home callback.
 */
package ph.com.talribex.gomo.ui.priladex.detail

internal class GiftDetailGotoHomeAction(
  private val onGotoHomeListener: () -> Unit,
) : () -> Unit {

  override fun invoke() {
    onGotoHomeListener.invoke()
  }
}
