/*
 * Empty callback that takes no arguments and does nothing when invoked.
 */
package ph.com.talribex.gomo.ui.account.my_activities

object MyActivitiesScreenNoOp1 : () -> Unit {
    override fun invoke() {}
}
