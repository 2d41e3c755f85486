/*
 * Takes a String argument and discards it, satisfying a (String) -> Unit.
 */
package ph.com.talribex.gomo.ui.mocreds

object MoCreditsScreenLambda4 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
