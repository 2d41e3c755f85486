/*
 * Draws a porting-status screen into a supplied ConstraintLayoutScope, filled from one
 * PortingStatusResult. A scrollable column shows the result's icon, code, title and, when present,
 * its description, anchored between the parent's top and the action column. The action column is
 * pinned to the parent's bottom and holds a primary button plus an optional secondary one. The
 * primary click handler is a ButtonActions built from the result, both callbacks and the status
 * state; the secondary button calls onBackClick directly.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Holds everything one screen pass needs, so calling the instance from a composable emits the
 * whole layout into scope.
 */
class TrackInPortInStatusConstraintContent(
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val portingInResult: PortingStatusResult,
    val onStartPortingClick: (PortingStatusResult) -> Unit,
    val portInStatusState: State<PortInStatusUiState>,
    val onBackClick : () -> Unit,
    val dirty: Int

) {

    /**
     * As an operator, the instance is called like a composable function, for example content(),
     * from inside a ConstraintLayout.
     */
    @Composable
    operator fun invoke() {
        run {
            // Must run before createRefs so references from the previous pass do not remain.
            scope.reset()
            // The with block gives createRefs, constrainAs and parent their ConstraintLayoutScope
            // receiver.
            with(scope) {

                // Two references link the columns to each other: the content column's bottom is
                // tied to actionsRef.
                val (contentRef, actionsRef) = createRefs()

                Column(
                    modifier = Modifier
                        .constrainAs(contentRef) {
                            top.linkTo(parent.top)
                            // Tying the bottom to the action column's top rather than the parent
                            // keeps the content band above the buttons.
                            bottom.linkTo(actionsRef.top)
                        }
                        .verticalScroll(rememberScrollState()),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The 150dp top gap moves the icon well below the top edge of the content
                    // band.
                    Spacer(modifier = Modifier.height(150.dp))
                    Image(
                        painter = painterResource(
                            id = portingInResult.icon,
                        ),
                        contentDescription = null,
                        contentScale = ContentScale.Inside
                    )

                    Spacer(modifier = Modifier.height(40.dp))

                    Text(
                        text = portingInResult.portingCode,
                        style = typography.h2,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = portingInResult.title,
                        style = typography.h4.copy(fontWeight = FontWeight.Normal),
                        textAlign = TextAlign.Center
                    )

                    // When desc is empty, both its 20dp spacer and its text are skipped, so no
                    // empty gap remains under the title.
                    if(portingInResult.desc.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = portingInResult.desc,
                            style = typography.body1,
                            textAlign = TextAlign.Center
                        )
                    }


                }

                Column(
                    modifier = Modifier
                        .constrainAs(actionsRef) { bottom.linkTo(parent.bottom) }
                    ,
                    verticalArrangement = Arrangement.Top,
                ) {

                    GradientButton(
                        text = portingInResult.btnOneText,
                        height = GomoButtonHeight.MEDIUM,
                        onClick = remember(portingInResult, onStartPortingClick, portInStatusState, onBackClick) {
                            ButtonActions(portingInResult, onStartPortingClick,onBackClick,portInStatusState)
                        },
                    )

                    // This 20dp spacer is emitted even when the secondary button below is hidden.
                    Spacer(modifier = Modifier.height(20.dp))


                    // When btnTwoText is empty, the secondary button is hidden and only the
                    // gradient button remains.
                    if(portingInResult.btnTwoText.isNotEmpty()) {
                        FilledDarkButton(
                            text = portingInResult.btnTwoText,
                            height = GomoButtonHeight.MEDIUM,
                            onClick = onBackClick,
                        )
                    }

                }
            }
        }

    }
}
