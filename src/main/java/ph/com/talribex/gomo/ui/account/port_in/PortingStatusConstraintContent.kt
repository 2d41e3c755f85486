/*
 * Renders a porting-status result inside a ConstraintLayout scope supplied by the caller. It shows
 * a centred column with an icon, title and description, plus one or two action buttons below, all
 * read from the shared portingStatusResultState. The caller builds an instance with the scope and
 * click callbacks, then calls it like a composable from within the ConstraintLayout content. Every
 * read of the state unwraps it with !!, so the state must already hold a non-null result when
 * invoked, or composition throws.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Binds the layout scope, the observed result state and the navigation callbacks, so one result
 * can be drawn with its buttons wired to the matching actions.
 */
class PortingStatusConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val portingStatusResultState: MutableState<PortingStatusResult?>,
    private val onFillOutNewPortInListener: () -> Unit,
    private val onTryAgainClick: () -> Unit,
    private val onBackClickListener: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Clears references created on an earlier composition, so the createRefs call below starts
        // from a fresh set instead of adding to old ones.
        scope.reset()

        with(scope) {
            // Two references, one for the message column and one for the button column, each
            // positioned by its own constraint block below.
            val (constraintLayoutParentId, constraintButtonParentId) = createRefs()

            // Main content in the center
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(constraintLayoutParentId) { PortingStatusScreen4Constraint1(this) }
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The icon is decorative, so no content description is passed to accessibility
                // services.
                Image(
                    painter = painterResource(id = portingStatusResultState.value!!.icon),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(40.dp))

                Text(
                    portingStatusResultState.value!!.title,
                    style = typography.h2,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    portingStatusResultState.value!!.desc,
                    style = typography.h4.copy(fontWeight = FontWeight.Normal),
                    textAlign = TextAlign.Center
                )
            }

            // Action buttons
            Column(
                Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(constraintButtonParentId) { PortingStatusScreen4Constraint3(this) },
                verticalArrangement = Arrangement.Top
            ) {

                // The click handler is chosen from the result shown at composition time
                val onButtonOneClick =
                    if(portingStatusResultState.value!!.btnTwoText.isNotEmpty()){
                        // A non-empty second-button text wins over the result type; for example, a
                        // PortingFailed result with a non-empty btnTwoText still sends button one
                        // to onFillOutNewPortInListener.
                        onFillOutNewPortInListener
                    }else if(portingStatusResultState.value is PortingStatusResult.PortingFailed){
                        // Reached only when btnTwoText is empty and the result is a PortingFailed.
                        onTryAgainClick
                    } else {
                        // Fallback for a single-button result that is not PortingFailed, so the
                        // only button navigates back.
                        onBackClickListener
                    }

                GradientButton(
                    portingStatusResultState.value!!.btnOneText,
                    height = GomoButtonHeight.MEDIUM,
                    onClick = { onButtonOneClick.invoke() }
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Same emptiness check as the handler choice above, so whenever this second button
                // exists, button one fills out a new port-in and this one goes back.
                if(portingStatusResultState.value!!.btnTwoText.isNotEmpty()){

                    FilledDarkButton(
                        portingStatusResultState.value!!.btnTwoText,
                        height = GomoButtonHeight.MEDIUM,
                        onClick = { onBackClickListener.invoke() }
                    )

                }

            }
        }
    }
}
