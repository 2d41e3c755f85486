/*
 * Renders the result of an email verification as a full-screen layout with an icon, a title, a
 * description and one gradient button. EmailVerificationResultScreen fills a surface with a
 * ConstraintLayout and passes its scope to EmailVerificationResultScreenConstraintLayout, which is
 * built and invoked at once during composition. The content column is pinned to the parent's top
 * and the button to its bottom, using shared constraint objects from the login package. When a
 * deep link brings an Expired result, fixed text replaces the result's description and button
 * label.
 */
package ph.com.talribex.gomo.ui.deeplink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.login.ConstrainBottomToParentBottomWithMargin
import ph.com.talribex.gomo.ui.login.ConstrainTopToParentTop
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Holds what invoke needs to lay out the screen inside a ConstraintLayoutScope that the caller
 * owns, so invoke must run within that scope's layout.
 */
class EmailVerificationResultScreenConstraintLayout(
  private val scope: ConstraintLayoutScope,
  private val onHelpersChanged: () -> Unit,
  private val isDeepLink: Boolean,
  private val result: EmailVerifyResult,
  private val onButtonClickListener: () -> Unit,
) {
    @Composable
  operator fun invoke() {
    // Each call rebuilds the helpers from scratch.
    scope.reset()
    with(scope) {
      // Destructuring creates exactly two references, one for each constrained child.
      val (content, button) = createRefs()

      Column(
        modifier = Modifier.constrainAs(content, ConstrainTopToParentTop),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        GoMoPngImage(result.icon, "")
        Spacer(modifier = Modifier.height(40.dp))
        Text(
          text = result.title,
          modifier = Modifier.fillMaxWidth(),
          style = typography.h2,
          textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // For example, isDeepLink true with an Expired result shows the fixed text, while a
        // Successful result, or Expired outside a deep link, shows result.desc.
        Text(
          text = if (isDeepLink && result is EmailVerifyResult.Expired) {
            "The link to verify your email has expired. You may need to log in to send another one."
          } else result.desc,
          modifier = Modifier.fillMaxWidth(),
          style = typography.h4.copy(fontWeight = FontWeight.Normal),
          textAlign = TextAlign.Center,
        )
      }


      GradientButton(
        modifier = Modifier.constrainAs(button, ConstrainBottomToParentBottomWithMargin),
        height = GomoButtonHeight.MEDIUM,
        text = when {
          // This uses the same condition as the description text above, so the two change together
          // and must be edited together.
          isDeepLink && result is EmailVerifyResult.Expired -> "Back to Home"
          else -> result.buttonText
        },
        onClick = onButtonClickListener,
      )
    }
  }
}

/** Outcome of an email verification: icon, title, text and one button. */
@Composable
fun EmailVerificationResultScreen(
  result: EmailVerifyResult = EmailVerifyResult.Successful(),
  isDeepLink: Boolean = false,
  onButtonAction: () -> Unit = {},
) {
  GomoSurface(Modifier.fillMaxSize()) {
    ConstraintLayout(Modifier.fillMaxSize()) {
      // The trailing () calls invoke right away in this composition, and the second argument is an
      // empty callback.
      EmailVerificationResultScreenConstraintLayout(this, {}, isDeepLink, result, onButtonAction)()
    }
  }
}
