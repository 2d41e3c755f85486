/*
 * A callback that has no effect and returns Unit when called.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

private object DacRaffleContentNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
