/*
 * Accepts a String and ignores it, filling a (String) -> Unit parameter.
 */
package ph.com.talribex.gomo.ui.mocreds

object BottomSheetContentLambda3 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
