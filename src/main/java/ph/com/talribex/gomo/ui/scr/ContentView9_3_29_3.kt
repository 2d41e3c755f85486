/*
 * Focus-change handler for the set-PIN field that keeps the SetPIN and ConfirmPIN entries of a
 * shared error map in step. On gaining focus it always clears the SetPIN error, first clearing
 * ConfirmPIN when both PINs are non-empty and SetPIN is in error with no message. On losing focus
 * with a non-empty PIN it runs changeFieldState on SetPIN, then on ConfirmPIN if that is
 * non-empty. If ConfirmPIN then has no error but differs from the PIN, ConfirmPIN gets the
 * invalid-PIN message and SetPIN a message-less error.
 */
package ph.com.talribex.gomo.ui.scr

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusState
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.sim.address.EnterError

class ContentView9_3_29_3(private val personInfo: PersonalInfo,
                          private val errorStateMap : SnapshotStateMap<String, EnterError>,
                          private val context: Context,
                          private val confirmPINDelegate: MutableState<String>
) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.hasFocus) {
            if (personInfo.pinField != null && personInfo.pinField!!.isNotEmpty()) {
                if (confirmPINDelegate.value.isNotEmpty()) {
                    // A SetPIN error with a null message matches what the blur branch below writes
                    // on a mismatch, so that pair is cleared together; e.g. PIN 1234 and confirm
                    // 1243 leave both entries in error.
                    if (errorStateMap["SetPIN"]?.isError == true && errorStateMap["SetPIN"]?.errorMessage == null) {
                        errorStateMap["ConfirmPIN"] = EnterError(
                            false
                        )
                    }
                }
            }
            errorStateMap["SetPIN"] = EnterError(
                false
            )
        } else {
            //we check if PIN is valid
            if (personInfo.pinField != null && personInfo.pinField!!.isNotEmpty()) {
                changeFieldState(
                    "SetPIN",
                    FieldValue.StringValue(personInfo.pinField),
                    errorStateMap
                )
                //we check if comfirm PIN is valid
                if (confirmPINDelegate.value.isNotEmpty()) {
                    changeFieldState(
                        "ConfirmPIN",
                        FieldValue.StringValue(confirmPINDelegate.value),
                        errorStateMap
                    )
                    //we check if both PIN are the same
                    if (errorStateMap["ConfirmPIN"]?.isError == false) {
                        if (personInfo.pinField != confirmPINDelegate.value) {
                            errorStateMap["ConfirmPIN"] = EnterError(
                                true,
                                context.getString(R.string.invalid_2fa_pin)
                            )
                            // Only an error-free SetPIN entry is overwritten, so an error already
                            // present on SetPIN keeps its message.
                            if (errorStateMap["SetPIN"]?.isError == false) {
                                errorStateMap["SetPIN"] = EnterError(
                                    true,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
