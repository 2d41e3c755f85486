/*
 * Shows a modal dialog with a centered title, an annotated body text and a single gradient confirm
 * button. The dialog opts out of the platform default width and caps its own size from the screen
 * size converted to dp, leaving margins around it, and scrolls vertically when the content is
 * taller than that cap. Pressing the button calls the dismiss callback first, then the confirm
 * callback. Back presses and outside taps, when enabled, call only the dismiss callback.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.typography
import app.datetime.DensityUtils.pxToDp

/**
 * textButton defaults to the ok string resource, which is resolved during composition.
 * onDialogDismiss must be given, while onConfirmClick defaults to doing nothing.
 */
@Composable
fun HowToUseDialog(
    title: String,
    textRemind: AnnotatedString,
    textButton: String = stringResource(id = R.string.ok),
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    onConfirmClick: () -> Unit = {},
    onDialogDismiss: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the Column's sizeIn below set the dialog width
    // instead of the platform default.
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        // Screen width and height come in pixels and go through pxToDp so the caps below can be
        // built as dp.
        val displayMetrics = LocalContext.current.resources.displayMetrics
        val deviceWidth =
            pxToDp(LocalContext.current, displayMetrics.widthPixels.toFloat())
        val deviceHeight =
            pxToDp(LocalContext.current, displayMetrics.heightPixels.toFloat())

        // Width is capped at the screen width minus 40 and height at the screen height minus 100,
        // so a 360 by 640 dp screen allows at most 320 by 540. Background comes before padding, so
        // the 20 dp inset sits inside the purple rounded area. Scrolling comes after padding, so
        // the inset stays fixed while the content scrolls.
        Column(
            modifier = Modifier
                .sizeIn(maxWidth = (deviceWidth - 40).dp, maxHeight = (deviceHeight - 100).dp)
                .background(color = mainPurple800, shape = RoundedCornerShape(20.dp))
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.h4.copy(fontWeight = FontWeight.Normal, fontSize = 18.sp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = textRemind,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Normal,
                style = typography.body1.copy(fontSize = 17.sp),
            )

            Spacer(modifier = Modifier.height(20.dp))
            // The lambda is remembered with both callbacks as keys, so a new one is built only
            // when either callback changes.
            val confirmButtonClick = remember(onDialogDismiss, onConfirmClick) {
                {
                    onDialogDismiss()
                    onConfirmClick()
                }
            }

            GradientButton(
                text = textButton,
                height = GomoButtonHeight.MEDIUM,
                onClick = confirmButtonClick
            )
        }
    }
}
