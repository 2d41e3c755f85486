/*
 * Draws a warning icon, a title and a clickable body text into a ConstraintLayout scope that the
 * caller supplies, so it has to be invoked inside that layout's content. Each time it runs, it
 * records the scope's helper hash and resets the scope. It then creates three fresh references and
 * ties each child to them through constraint objects. At the end, it calls the caller back if the
 * helper hash has changed. The body text carries a "URL" annotation whose range covers only the
 * linked word.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography

class UserProfileInfoLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onInfoEditClickListener: () -> Unit,
    private val time: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This hash is read before reset so that it can be compared with the value after this
        // composition has rebuilt its references.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Calling reset first means createRefs hands out the same three references on every
        // recomposition, rather than adding new ones.
        val (imageWarning, simRegistrationTitle, simRegistrationBody) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_warning_small),
            contentDescription = "",
            modifier = with(scope) { Modifier.constrainAs(imageWarning, ImageConstraint) }
        )
        val titleStyle = typography.subtitle1.copy(lineHeight = 17.sp)
        Text(
            text = "Complete your SIM Registration!",
            modifier = with(scope) {
                Modifier.constrainAs(
                    simRegistrationTitle,
                    remember(imageWarning) { SimTextConstraint(imageWarning) }
                )
            },
            style = titleStyle
        )

        val urlIdentifier = "here"
        val annotatedString = buildAnnotatedString {
            append("Make sure to complete your SIM registration on or before ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(time)
            }
            append(". Complete your registration ")
            // The annotation is pushed just before "here" is appended and popped just after, so
            // the "URL" tag covers exactly those four characters.
            pushStringAnnotation(
                tag = "URL",
                annotation = urlIdentifier
            )
            withStyle(
                style = SpanStyle(
                    color = auxiliarySeafoam800,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(urlIdentifier)
            }
            pop()
            append(".")
        }

        val bodyStyle = typography.body1.copy(lineHeight = 17.sp)
        ClickableText(
            text = annotatedString,
            modifier = with(scope) {
                Modifier.constrainAs(
                    simRegistrationBody,
                    remember(imageWarning) { BodyTextConstraint(imageWarning) }
                )
            },
            style = bodyStyle,
            onClick = remember(annotatedString, onInfoEditClickListener) {
                EditClickText(
                    textStyle = annotatedString,
                    clickListener = onInfoEditClickListener
                )
            }
        )

        // If the helper hash differs from the one read before reset, this composition changed the
        // layout's helpers, and the caller is told through onHelpersChanged.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
