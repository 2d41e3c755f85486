/*
 * Forwards each mobile number text change, unchanged and unfiltered, to the view model's
 * updateMobileNumber.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel

class MobileNumberChangeHandler(val viewModel: FillApplicationInfoViewModel) :
    (String) -> Unit {
    override fun invoke(mobileNumber: String) {
        viewModel.updateMobileNumber(mobileNumber)
    }

}
