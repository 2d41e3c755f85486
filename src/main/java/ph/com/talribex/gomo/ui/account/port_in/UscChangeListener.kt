/*
 * Forwards each edit of the USC text field to the view model's updateUsc, as typed and
 * unvalidated.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel

class UscChangeListener(private val viewModel: FillApplicationInfoViewModel) : (String) -> Unit {
    override fun invoke(newUsc: String) {
        viewModel.updateUsc(newUsc)
    }
}
