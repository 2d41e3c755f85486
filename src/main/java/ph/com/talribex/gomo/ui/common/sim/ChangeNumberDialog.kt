/*
 * Shows a confirmation dialog for changing from one number to another. It lays out the title, the
 * first number, the word "to" and the second number, followed by full-width Confirm and Cancel
 * buttons. Each button calls onDialogDismiss first and then its own callback, so the caller hides
 * the dialog in one place and handles the choice in the other. Back press and outside taps call
 * only onDialogDismiss, and each can be turned off by its flag. A preview shows the dialog inside
 * GomoTheme with sample values.
 */
package ph.com.talribex.gomo.ui.common.sim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * The dialog keeps no visibility state of its own, so the caller must stop composing it when
 * onDialogDismiss runs. onCancelClick defaults to a no-op, so Cancel then only dismisses.
 */
@Composable
fun GomoChangeNumberDialog(
    title: String,
    number1: String,
    number2: String,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit = {},
    onDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    // Setting usePlatformDefaultWidth to false lets the dialog fill the window width, less the 20
    // dp padding added to the caller's modifier. onDismissRequest calls neither onConfirmClick nor
    // onCancelClick.
    AlertDialog(
        onDismissRequest = { onDialogDismiss() },
        // The whole dialog body is laid out in the buttons slot; title and text stay empty.
        buttons = {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = typography.body1.copy(fontSize = 18.sp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Both numbers are shown exactly as passed, with no formatting or checks, so an
                // empty string shows as a blank line.
                Text(
                    text = number1,
                    style = typography.body1.copy(color = white)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "to",
                    style = typography.body1
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = number2,
                    style = typography.body1.copy(color = white)
                )
                Spacer(modifier = Modifier.height(20.dp))

                // The dismiss call runs before onConfirmClick, so the caller is told to hide the
                // dialog before it acts on the confirmation.
                GradientButton(
                    text = "Confirm",
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    height = GomoButtonHeight.LOW,
                    onClick = {
                        onDialogDismiss()
                        onConfirmClick()
                    },
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Cancel follows the same order as Confirm, calling dismiss first and then
                // onCancelClick.
                FilledDarkButton(
                    text = "Cancel",
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    height = GomoButtonHeight.LOW,
                    onClick = {
                        onDialogDismiss()
                        onCancelClick()
                    },
                )
            }
        },
        shape = RoundedCornerShape(20.dp),
        modifier = modifier.padding(20.dp),
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * The preview passes empty lambdas, so tapping either button in it does nothing.
 */
@Composable
@Preview
fun GomoThreeButtonDialogPreview() {
    GomoTheme {
        GomoChangeNumberDialog(
            title = "Are you sure you want to set primary line 0000001 as 0000002",
            number1 = "0000001",
            number2 = "0000002",
            onConfirmClick = {},
            onCancelClick = {},
            onDialogDismiss = {},
        )
    }
}
