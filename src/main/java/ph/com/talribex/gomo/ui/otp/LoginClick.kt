/*
 * Login click handler that reads the phone number from shared state at click time and passes it to
 * the login request callback.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class LoginClick(
    private val requestToLogin: (String) -> Unit,
    private val phoneNumber: MutableState<String>
): () -> Unit {
    override fun invoke() {
        requestToLogin(phoneNumber.value)
    }
}
