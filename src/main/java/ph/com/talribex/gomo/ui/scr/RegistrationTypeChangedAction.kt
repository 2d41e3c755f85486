/*
 * Reacts to a new registration type by storing it and sending it, with the current nationality, to
 * the view model.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState

private class RegistrationTypeChangedAction(
    private val scrViewModel: SCRViewModel,
    private val registrationTypeFieldState: MutableState<String>,
    private val nationalityFieldState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        registrationTypeFieldState.value = it
        // The second argument reads the field just written, so it equals the new value.
        scrViewModel.uploadIDUploadType(
            nationalityFieldState.value, registrationTypeFieldState.value
        )
    }
}
