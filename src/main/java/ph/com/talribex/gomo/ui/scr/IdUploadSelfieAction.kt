/*
 * Saves the nationality and registration type fields to the SCR view model and then calls the
 * selfie click callback. The values are therefore stored before the callback runs.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState

internal class IdUploadSelfieAction(val scrViewModel: SCRViewModel, val onSelfieClick: () -> Unit, val nationalityFiledState: MutableState<String>, val registrationTypeFiledState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        scrViewModel.updateIDUpload(nationalityFiledState.value, registrationTypeFiledState.value)
        onSelfieClick()
    }
}
