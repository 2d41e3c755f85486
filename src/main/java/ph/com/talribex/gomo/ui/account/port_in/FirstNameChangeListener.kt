/*
 * Forwards each edit of the first-name text field to the view model's updateFirstName, as typed,
 * with no trimming or validation.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel

class FirstNameChangeListener(private val viewModel: FillApplicationInfoViewModel) : (String) -> Unit {
    override fun invoke(newFirstName: String) {
        viewModel.updateFirstName(newFirstName)
    }
}
