/*
 * A nullable-string callback that ignores its argument, supplied as the screen preview's
 * onFieldMapped.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DashboardScreenStringAction : (String?) -> Unit {
    override fun invoke(p1: String?) {}
}
