/*
 * Lays out the start-porting step as a toolbar over a column, and gates Next on the typed porting
 * code. The typed code and both dialog flags are state owned by the caller. This code rewrites the
 * code on each keystroke and only ever raises a flag, never lowers one. On a match the request
 * goes to portInStatusViewModel, and its outcome is shown elsewhere.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Toolbar and body of the start-porting screen: the porting code, where to find it, and Next,
 * which fetches the application when the code matches the one on record and otherwise says it is
 * invalid.
 */
@Composable
fun constraintLayoutContent(
    toolbarModifier: Modifier,
    bodyModifier: Modifier,
    backClickListener: () -> Unit,
    showWhereDialog: MutableState<Boolean>,
    inputPortingCode: MutableState<String>,
    fetchedPortingCode: String,
    portInStatusViewModel: PortInInfoViewModel,
    mobileNumber: String,
    nationalIdentifier: String,
    showRemindDialog: MutableState<Boolean>,
) {
    GoMoToolbar(modifier = toolbarModifier, title = "Complete the port in process", onLeftIconClickListener = backClickListener)
    Column(bodyModifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Text("Enter the porting code we sent you", style = typography.h4)
        Spacer(Modifier.height(20.dp))
        // Every keystroke replaces the whole held value, so the caller's state always mirrors the
        // field.
        GoMoTextField(
            value = inputPortingCode.value,
            onValueChange = { inputPortingCode.value = it },
            placeholder = "Porting code",
            singleLine = true,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            "Where can I find my porting code?",
            modifier = Modifier.clickable { showWhereDialog.value = true },
            style = typography.body1.copy(color = auxiliarySeafoam800),
            textDecoration = TextDecoration.Underline
        )
        Spacer(Modifier.height(40.dp))
        // Next stays disabled while the field is empty. The check below is exact string equality,
        // so a code typed as "AB12 " with a trailing space does not match "AB12" and raises the
        // reminder instead.
        GradientButton(
            text = "Next",
            height = GomoButtonHeight.MEDIUM,
            enabled = inputPortingCode.value.isNotEmpty(),
            onClick = {
                if (inputPortingCode.value == fetchedPortingCode) {
                    // The typed code, equal to fetchedPortingCode at this point, is sent with the
                    // mobile number and national identifier.
                    portInStatusViewModel.requestPortInInfo(mobileNumber, nationalIdentifier, inputPortingCode.value)
                } else {
                    showRemindDialog.value = true
                }
            },
        )
    }
}
