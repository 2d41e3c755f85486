/*
 * Lays out the closing section of the review screen in a padded, full-width column: a legal
 * statement with one clickable underlined span, then a submit button and a cancel button. Each
 * click handler is a small function-object class built inside remember, so a new instance is
 * created only when one of its keys changes. The caller owns the MutableState flags passed in, and
 * the handlers write back to them.
 */
package ph.com.talribex.gomo.ui.scr.review

import app.datetime.debounceClick

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The terms-checked and tip-visible flags come in as MutableState so that the submit and cancel
 * handlers can change state that the caller also reads.
 */
@Composable
internal fun ReviewScreen6_1_5_1(
    viewTermsAndConditions: () -> Unit,
    submitStatus: ScrSubmitStatus,
    isTermsCheckedDelegate: MutableState<Boolean>,
    shouldShowTermsUnCheckTipDelegate: MutableState<Boolean>,
    onSubmitClickListener: () -> Unit,
    onStartCountdownListener: (countdown: Long) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 点击Terms & Conditions查看
        val termsString = buildAnnotatedString {
            append("By completing and submitting this SIM Registration Form, you do hereby agree to Acme Mobile's ")
            // The span between pushStringAnnotation and pop carries the tag URL with the item
            // TermsAndConditions. The tap handler compares both strings exactly, so renaming
            // either one here stops the link from responding.
            pushStringAnnotation(tag = "URL", annotation = "TermsAndConditions")
            // This style is only visual; whether a tap counts as a link depends on the annotation,
            // not on this styling.
            withStyle(
                style = SpanStyle(
                    color = auxiliarySeafoam800,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append("Terms & Conditions")
            }
            // pop closes the annotation, so the trailing sentence carries no tag and taps on it
            // are ignored.
            pop()
            append(" and attest that you are of legal age and that the information is true, accurate, and complete to the best of your knowledge and you understand that any falsification, omission, or concealment of matter fact may subject yourself to administrative, civil, or criminal liability.")
        }

        // ClickableText reports the character offset that was tapped; the handler maps that offset
        // to an annotation.
        ClickableText(
            text = termsString,
            style = typography.body1.copy(
                fontSize = 18.sp,
                lineHeight = 20.sp
            ),
            onClick = remember(termsString, viewTermsAndConditions) {
                // The handler is keyed on the text and the callback, so it always reads the
                // annotations of the current string.
                ReviewScreen6_1_5_1_1_1_1(termsString, viewTermsAndConditions)
            }
        )

        Spacer(modifier = Modifier.height(30.dp))

        // Whether the button is enabled comes from submitStatus.allowResubmit(), and clicks go
        // through debounceClick before they reach the handler.
        GradientButton(
            text = "Agree & submit",
            modifier = Modifier.fillMaxWidth(),
            height = GomoButtonHeight.MEDIUM,
            onClick = debounceClick(
                remember(
                    submitStatus,
                    isTermsCheckedDelegate,
                    shouldShowTermsUnCheckTipDelegate,
                    onSubmitClickListener,
                    onStartCountdownListener
                ) {
                    // The handler counts the attempt, marks the terms as accepted, calls submit,
                    // and starts a countdown of 3, or of 180 once the count reaches 5.
                    ReviewScreen6_1_5_1_1_2_1(
                        submitStatus,
                        onSubmitClickListener,
                        onStartCountdownListener,
                        isTermsCheckedDelegate,
                        shouldShowTermsUnCheckTipDelegate
                    )
                }
            ),
            enabled = submitStatus.allowResubmit()
        )

        // 取消按钮
        Spacer(modifier = Modifier.height(20.dp))
        // Cancel only clears the tip flag; it calls none of the callbacks the caller supplied.
        FilledDarkButton(
            text = "Cancel",
            modifier = Modifier.fillMaxWidth(),
            height = GomoButtonHeight.MEDIUM,
            onClick = remember(shouldShowTermsUnCheckTipDelegate) {
                ReviewScreen6_1_5_1_1_3_1(shouldShowTermsUnCheckTipDelegate)
            }
        )
    }
}
