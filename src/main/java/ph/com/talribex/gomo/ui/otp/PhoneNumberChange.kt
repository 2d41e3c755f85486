/*
 * Text-change callback that stores the newly typed phone number and clears the invalid flag that
 * ContinueClick sets on rejection.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class PhoneNumberChange(
    private val isMobileNumberInvalid: MutableState<Boolean>,
    private val phoneNumber: MutableState<String>
): (String) -> Unit {
    override fun invoke(it: String) {
        // The error is cleared on every edit, so the message disappears as soon as the user types.
        isMobileNumberInvalid.value = false
        phoneNumber.value = it
    }
}
