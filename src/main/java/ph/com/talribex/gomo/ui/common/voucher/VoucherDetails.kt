/*
 * Draws voucher detail pieces with Jetpack Compose. The first part is a row with a card holding
 * the code, a copy button and a "used" checkbox. The copy button puts the code on the clipboard
 * and shows a toast. The checkbox reports toggles to the caller. The second part is a titled block
 * of HTML text whose URL link taps go to a callback. Nothing here keeps state of its own. The
 * caller owns the used flag and must pass the new value back for the checkbox to change.
 */
package ph.com.talribex.gomo.ui.common.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.feedback.ToastManager
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoCheckBox
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.textFieldShape
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Stateless row: the checkbox always shows the given used value, and onUsedChecked only receives
 * the requested new value.
 */
@Composable
fun VoucherCodeSection(
    voucherCode: String,
    used: Boolean,
    modifier: Modifier = Modifier,
    onUsedChecked: (Boolean) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The three references form a horizontal chain: the code card, a fixed gap, and the
            // action row, which takes its own content width.
            val (voucherCodeCard, divider, usedMask) = createRefs()
            VoucherCodeCard(
                voucherCode, modifier = Modifier.constrainAs(voucherCodeCard) {
                    start.linkTo(parent.start)
                    end.linkTo(divider.start)
                    // The card gets whatever width is left between the parent start and the gap. A
                    // long code therefore narrows the card and is cut off with an ellipsis, so it
                    // never pushes the copy and used controls off screen.
                    width = Dimension.fillToConstraints
                })

            Spacer(
                Modifier.constrainAs(divider) {
                    start.linkTo(voucherCodeCard.end)
                    end.linkTo(usedMask.start)
                    width = Dimension.value(20.dp)
                })

            Row(
                modifier = Modifier.constrainAs(usedMask) {
                    end.linkTo(parent.end)
                    start.linkTo(divider.end)
                    // The row is tied to both the top and bottom of the parent. The card's 65 dp
                    // height sets the layout height, so the controls sit centred against the card.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }, horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clipboard is read while composing, because composition locals cannot be read
                // inside the click lambda; the lambda captures it.
                val clipboardManager = LocalClipboardManager.current
                Column(
                    modifier = Modifier.clickable {
                        // The full code string is copied, even when the card shows it cut off. The
                        // toast text is the same on every tap.
                        clipboardManager.setText(AnnotatedString(voucherCode))
                        ToastManager.showToastText("Code copied")
                    },
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_copy),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Text(
                        text = "Copy", style = typography.body1
                    )
                }

                Spacer(
                    modifier = Modifier.width(13.dp)
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tapping does not flip the box by itself. For example, with used = false a
                    // tap calls onUsedChecked(true), and the box stays unchecked until the caller
                    // recomposes with used = true.
                    GoMoCheckBox(
                        checked = used,
                        onCheckedChange = { onUsedChecked(it) }
                    )
                    Text(
                        text = "Used", style = typography.body1
                    )
                }
            }

        }
    }
}

@Composable
@Preview
fun PreviewVoucherCodeCard() {
    GomoTheme {
    }
}

/**
 * The border and the card use the same textFieldShape, so the outline follows the card's corners.
 * The height is fixed at 65 dp whatever the text size.
 */
@Composable
private fun VoucherCodeCard(voucherCode: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .border(1.dp, auxiliaryPeri800, textFieldShape)
            .fillMaxWidth()
            .height(65.dp), shape = textFieldShape
    ) {
        // The purpleDeep background is on the inner column, not the card. The column fills the
        // card's width and is centred vertically in the 65 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(purpleDeep)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "Click copy to copy the code", style = typography.body2)
            Spacer(modifier = Modifier.height(4.dp))
            // One line at 20 sp. A longer code ends in an ellipsis rather than wrapping past the
            // card's fixed height.
            Text(
                text = voucherCode,
                style = typography.subtitle1.copy(
                    color = auxiliarySeafoam800, fontSize = 20.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

        }
    }
}

/**
 * A section title over its HTML content; a tapped link goes to onHandleUrlListener.
 */
@Composable
fun TitleWithContent(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
    onHandleUrlListener: (String) -> Unit = {}
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, style = typography.h4)
        Spacer(modifier = Modifier.height(10.dp))
        // The content is parsed as HTML into styled text. Because a listener is supplied, it
        // decides what a link tap does, in place of the default handling. Only URL links reach
        // onHandleUrlListener; any other link type is ignored.
        Text(
            text = AnnotatedString.fromHtml(content, linkInteractionListener = { link ->
                (link as? LinkAnnotation.Url)?.let { onHandleUrlListener(it.url) }
            }),
            style = typography.body1
        )
    }
}
