/*
 * A stateless singleton callback whose invocation has no effect at all.
 */
package ph.com.talribex.gomo.ui.priladex.detail

internal object GiftDetailNoOpAction3 : () -> Unit {

  override fun invoke() {}
}
