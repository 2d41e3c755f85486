/*
 * A click action that reports the text of Gender.MALE to requestToHide.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender

private class GenderMaleAction(
    private val requestToHide: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        requestToHide(Gender.MALE.text)
    }
}
