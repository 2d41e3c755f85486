/*
 * A nullable-string callback that ignores its argument, supplied as the pager preview's
 * onFieldMapped.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DashboardPagerStringAction : (String?) -> Unit {
    override fun invoke(p1: String?) {}
}
