/*
 * String callback that receives a value and discards it without acting.
 */
package ph.com.talribex.gomo.ui.components

object ClickToChooseText1NoOp : (String) -> Unit {
    override operator fun invoke(it: String) {
    }
}
