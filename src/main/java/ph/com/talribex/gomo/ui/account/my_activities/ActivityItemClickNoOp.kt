/*
 * Empty click handler that accepts an activity item and ignores it.
 */
package ph.com.talribex.gomo.ui.account.my_activities

object ActivityItemClickNoOp : (ActivityItem) -> Unit {
    override fun invoke(it: ActivityItem) {}
}
