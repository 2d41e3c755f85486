/*
 * Draws a privacy-policy screen inside a ConstraintLayout scope supplied by the caller. A toolbar
 * is pinned to the top, a scrollable column of policy text is linked below it, and an arrow button
 * sits in the bottom-end corner. The class is itself a composable lambda, so the caller renders it
 * by invoking it inside its ConstraintLayout. One scroll state drives both the column's scrolling
 * and whether the arrow is shown, and the arrow scrolls the column back to the top.
 */
package ph.com.talribex.gomo.ui.about

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

class PrivacyPolicyConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onBackClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Clears the scope's earlier references on every recomposition, so createRefs hands out
        // the same three refs each time instead of adding new ones.
        scope.reset()
        val (toolbar, content, arrow) = scope.createRefs()
        GoMoToolbar(
            with(scope) {
                Modifier.constrainAs(toolbar) { top.linkTo(parent.top) }
            }.fillMaxWidth(),
            "Privacy Policy",
            onLeftIconClickListener = onBackClick
        )
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // True as soon as the column has scrolled at all: value 0 gives false and hides the arrow,
        // while value 1 or more gives true and shows it.
        val scrollStateDerived = derivedStateOf(remember(scrollState) { { scrollState.value > 0 } })
        val verticalScroll = Modifier.verticalScroll(scrollState)
        Column(
            with(scope) {
                // The constrain block is remembered and keyed on the toolbar ref, so the same
                // lambda instance is passed on each recomposition while the ref stays the same.
                verticalScroll.constrainAs(content, remember<ConstrainScope.() -> Unit>(toolbar)
                { { top.linkTo(toolbar.bottom) } })
            }.fillMaxWidth().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(30.dp))
            Text(stringResource(R.string.about_privacy_policy_title), style = typography.h2)
            Spacer(Modifier.height(20.dp))
            // Only the first paragraph and its blank-line separator get the 18sp span. The second
            // paragraph keeps the body1 size set on the Text.
            val string = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = 18.sp)) {
                    append(stringResource(R.string.about_privacy_policy_content_text1))
                    append("\n\n")
                }
                append(stringResource(R.string.about_privacy_policy_content_text2))
            }
            Text(text = string, style = typography.body1)
            Spacer(Modifier.height(60.dp))
        }
        AnimatedVisibility(
            scrollStateDerived.value,
            with(scope) {
                Modifier.constrainAs(arrow) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            },
            fadeIn(),
            fadeOut()
        ) {
            // The scroll animation runs in the composition's coroutine scope. When the value
            // reaches 0, the derived state turns false and the button fades out.
            IconButton(onClick = { coroutineScope.launch { scrollState.animateScrollTo(0) } }) {
                // With a null contentDescription, accessibility services get no label for this
                // button.
                Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
            }
        }
    }
}
