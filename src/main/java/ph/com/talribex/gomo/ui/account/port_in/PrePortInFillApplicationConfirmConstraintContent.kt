/*
 * Lays out a port-in result screen inside a ConstraintLayout scope supplied by the caller. A
 * column of icon, title, optional porting code and description is pinned to the top, and one or
 * two buttons are stacked at the bottom. The given PrePortInStatusResult supplies all text and the
 * icon, and decides which callback each button fires. The scope is reset before its references are
 * created, so each composition lays out a fresh set of constraints.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography

@Composable
internal fun PrePortInFillApplicationConfirmConstraintContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    prePortInStatusResult: PrePortInStatusResult,
    onCheckPortInStatusListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onTryAgainClickListener: () -> Unit,
) {
    // Clears references and helpers left in the shared scope by an earlier pass before createRefs
    // runs, so constraints do not pile up across recompositions.
    scope.reset()
    with(scope) {
        // All three references are created even when only one button is shown; btnTwoRef then gets
        // no constraints of its own.
        val (contentRef, btnTwoRef, btnOneRef) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(40.dp))
            Image(
                painter = painterResource(prePortInStatusResult.icon),
                contentDescription = null
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = prePortInStatusResult.title,
                textAlign = TextAlign.Center,
                style = typography.h2.copy(lineHeight = 30.sp)
            )
            // The smart cast to PortInSuccess is what makes portingCode readable here; no other
            // result shows a code line.
            if (prePortInStatusResult is PrePortInStatusResult.PortInSuccess) {
                Spacer(Modifier.height(20.dp))
                Text(
                    text = buildAnnotatedString {
                        append("Your porting code: ")
                        // Only the code itself is bold, so "Your porting code: " stays in the
                        // regular weight of body1.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(prePortInStatusResult.portingCode)
                        }
                    },
                    textAlign = TextAlign.Center,
                    style = typography.body1.copy(fontSize = 18.sp)
                )
            }
            Spacer(Modifier.height(10.dp))
            Text(
                text = prePortInStatusResult.desc,
                textAlign = TextAlign.Center,
                style = typography.body1.copy(fontSize = 18.sp)
            )
            // Adds 300dp below the description, which grows the column's measured height; the
            // buttons are linked to the parent, not to this column.
            Spacer(Modifier.height(300.dp))
        }
        // A non-empty btnTwoText selects the two-button layout, and an empty one selects a single
        // button.
        if (prePortInStatusResult.btnTwoText.isNotEmpty()) {
            GradientButton(
                prePortInStatusResult.btnOneText,
                Modifier.constrainAs(btnOneRef) {
                    // btnOne's bottom is tied to btnTwo's top, which stacks it directly above the
                    // dark button anchored at the parent bottom.
                    bottom.linkTo(btnTwoRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                GomoButtonHeight.MEDIUM,
                if (prePortInStatusResult is PrePortInStatusResult.AlreadyApplication) {
                    onCheckPortInStatusListener
                } else {
                    onBackClickListener
                }
            )
            FilledDarkButton(
                prePortInStatusResult.btnTwoText,
                Modifier.constrainAs(btnTwoRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                GomoButtonHeight.MEDIUM,
                onBackClickListener
            )
        } else {
            // Failed wires the single button to the retry callback, while PortInSuccess and any
            // other result go back. The explicit PortInSuccess branch gives the same result as
            // else.
            GradientButton(
                prePortInStatusResult.btnOneText,
                Modifier.constrainAs(btnOneRef) {
                    // With no second button, btnOne takes the bottom slot itself.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                GomoButtonHeight.MEDIUM,
                when (prePortInStatusResult) {
                    is PrePortInStatusResult.Failed -> onTryAgainClickListener
                    is PrePortInStatusResult.PortInSuccess -> onBackClickListener
                    else -> onBackClickListener
                }
            )
        }
    }
}
