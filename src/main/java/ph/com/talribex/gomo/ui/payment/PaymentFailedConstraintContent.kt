/*
 * Shows a payment-failure screen inside a ConstraintLayout scope that the caller supplies. It
 * places an icon at the top, a title and description stacked below it, and a gradient button at
 * the bottom, all centred horizontally. The caller builds the class with the scope and content,
 * then calls it as a composable. For the ProvisionFailed case, the button label changes, and a tap
 * opens a two-button dialog instead of running the listener.
 */
package ph.com.talribex.gomo.ui.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

/**
 * invoke must run inside the ConstraintLayout content that owns scope, because the refs and
 * constrainAs calls come from it.
 */
class PaymentFailedConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val iconRes: Int,
    private val info: PaymentFailedInfo,
    private val buttonText: String,
    private val onButtonClickListener: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The four refs are destructured in this order, one for each child below.
        val (icon, title, description, button) = scope.createRefs()
        Image(painter = painterResource(iconRes), contentDescription = "",
            modifier = with(scope) {
                Modifier.constrainAs(icon) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
            })
        Text(
            text = info.title,
            style = typography.h2,
            modifier = with(scope) {
                Modifier.constrainAs(title) {
                    // The title links to icon.bottom and the description links to title.bottom, so
                    // the three form a vertical stack. The button links only to parent.bottom.
                    top.linkTo(icon.bottom)
                    centerHorizontallyTo(parent)
                }
            }
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center
        )
        Text(
            text = info.content,
            style = typography.body1,
            modifier = with(scope) {
                Modifier.constrainAs(description) {
                    top.linkTo(title.bottom)
                    centerHorizontallyTo(parent)
                }
            }
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center
        )

        // The remembered state starts as false and keeps the dialog's visibility across
        // recompositions.
        val isShowDialog = remember { mutableStateOf(false) }
        val isProvisionFailed = info is PaymentFailedInfo.ProvisionFailed
        GradientButton(
            if(isProvisionFailed) "Chat with us" else buttonText,
            with(scope) {
                Modifier.padding(horizontal = 20.dp).constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }
            },
            height = GomoButtonHeight.MEDIUM,
            onClick = remember(isProvisionFailed, isShowDialog, onButtonClickListener) {
                {
                    if(isProvisionFailed) {
                        isShowDialog.value = true
                    } else {
                        onButtonClickListener()
                    }
                }
            }
        )

        val context = LocalContext.current
        // The dialog appears only while the flag is true. Dismissing it sets the flag back to
        // false, so the next tap opens it again.
        if(isShowDialog.value) {
            GomoTwoButtonDialog(
                onDialogDismiss = remember(isShowDialog) { { isShowDialog.value = false } },
                onConfirmClick = { },
                textMessage = stringResource(R.string.talk_agent)
            )
        }
    }

}
