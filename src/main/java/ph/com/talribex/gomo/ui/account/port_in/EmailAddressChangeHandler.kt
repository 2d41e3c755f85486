/*
 * Passes each edited email string, unchanged, to the view model's updateEmailAddress.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel

class EmailAddressChangeHandler(val viewModel: FillApplicationInfoViewModel) :
    (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.updateEmailAddress(email)
    }

}
