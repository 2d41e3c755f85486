/*
 * Reacts to a new nationality choice by storing it and sending it, with the current registration
 * type, to the view model.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState

private class NationalityChangedAction(
    private val scrViewModel: SCRViewModel,
    private val nationalityFieldState: MutableState<String>,
    private val registrationTypeFieldState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        nationalityFieldState.value = it
        scrViewModel.uploadIDUploadType(it, registrationTypeFieldState.value)
        // Copies the view model's registration type back so the field matches its state.
        registrationTypeFieldState.value =
            scrViewModel.idUploadUiState.value.registrationType
    }
}
