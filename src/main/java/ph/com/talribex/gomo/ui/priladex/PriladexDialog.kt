/*
 * Shows a modal gift-offer dialog with an image, caller-supplied text and two buttons, sized
 * against the screen and scrolling when content is taller than that bound. Both buttons call
 * onDismissRequest before their own listener, so the dialog closes only when the caller removes it
 * from composition in onDismissRequest.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.typography
import app.datetime.DensityUtils as DisplayUtils

/**
 * Only onDismissRequest must be passed, since text defaults to empty and both listeners to no-ops;
 * a back press or outside tap goes through Dialog to onDismissRequest alone, never to
 * onLaterListener.
 */
@Composable
fun PriladexDialog(
    text: String = "",
    onDismissRequest: () -> Unit,
    onClaimListener: () -> Unit = {},
    onLaterListener: () -> Unit = {}
) {
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        val context = LocalContext.current
        val displayMetrics = context.resources.displayMetrics
        // Screen size is read inside the dialog content and passed through pxToDp, and the result
        // is then used directly as a dp value.
        val widthDp = DisplayUtils.pxToDp(context, displayMetrics.widthPixels.toFloat())
        val heightDp = DisplayUtils.pxToDp(context, displayMetrics.heightPixels.toFloat())

        // padding sets the side margins, corner radius and spacer heights, with 1.5 times that
        // (30) as vertical padding; for example, a 360 by 640 dp screen caps the column at 320 by
        // 540 dp.
        val padding = 20
        val extraPadding = 100
        Column(
            // Keep the dialog smaller than the screen
            modifier = Modifier
                .sizeIn(maxWidth = (widthDp - padding * 2).dp, maxHeight = (heightDp - extraPadding).dp)
                .background(mainPurple800, shape = RoundedCornerShape(padding.dp))
                .padding(horizontal = padding.dp, vertical = (padding*1.5).dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.giftbox),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(padding.dp))

            Text(
                text = text,
                style = typography.body1
            )

            Spacer(modifier = Modifier.height(padding.dp))

            // Dismissal runs before the claim callback, so the listener fires while the caller is
            // already closing the dialog.
            GradientButton(
                text = "Claim your free gift now",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDismissRequest()
                    onClaimListener()
                },
            )

            Spacer(modifier = Modifier.height(padding.dp))

            FilledDarkButton(
                text = "Claim later",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDismissRequest()
                    onLaterListener()
                },
            )

            // This spacer adds space below the last button on top of the vertical padding.
            Spacer(modifier = Modifier.height(padding.dp))
        }
    }
}
