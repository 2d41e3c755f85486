/*
 * Draws a five-step instruction screen inside a constraint layout scope supplied by the caller: a
 * toolbar, a row of step indicators, a horizontal pager with left and right arrow buttons, and a
 * bottom Next button. The current position, the two arrow flags and the pager state are shared
 * state read on each composition. Arrow and Next clicks launch page animations on the given
 * coroutine scope. Next calls the finish callback once the right-arrow flag is false.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton


class MNPStepInstructionScreenInlinedConstraintLayout(
    private val `$scope`: ConstraintLayoutScope,
    private val `$onHelpersChanged`: () -> Unit,
    private val `$onBackClickListener`: () -> Unit,
    private val `$currentScrollPosition`: State<Int>,
    private val `$scrollState`: PagerState,
    private val `$isLeftArrowEnable`: State<Boolean>,
    private val `$coroutineScope`: CoroutineScope,
    private val `$isRightArrowEnable`: State<Boolean>,
    private val `$onStepFinished`: () -> Unit
) {
  @Composable
  operator fun invoke() {
    with(`$scope`) {
      // The column and the Next button are linked to each other's edges (column bottom to button
      // top, button top to column bottom), forming a vertical chain between the parent's top and
      // bottom.
      val (gomoToolbar, nextButton) = createRefs()
      Column(modifier = Modifier.fillMaxWidth().constrainAs(gomoToolbar) {
        top.linkTo(parent.top)
        bottom.linkTo(nextButton.top)
      }, horizontalAlignment = Alignment.CenterHorizontally) {
        GoMoToolbar(onLeftIconClickListener = `$onBackClickListener`)
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
          // Indicator n is checked when n is at most the current position. At position 2,
          // indicators 0, 1 and 2 are checked and 3 and 4 are not. Indicator 0 is checked
          // unconditionally.
          CheckIndicatorItem(0, true)
          CheckIndicatorItem(1, 1 <= `$currentScrollPosition`.value)
          CheckIndicatorItem(2, 2 <= `$currentScrollPosition`.value)
          CheckIndicatorItem(3, 3 <= `$currentScrollPosition`.value)
          CheckIndicatorItem(4, 4 <= `$currentScrollPosition`.value, false)
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), contentAlignment = Alignment.TopStart) {
          // The pager shows five pages and indexes this list by page number, so the list needs at
          // least five entries.
          val stepInstructions = generateStepInstructions()
          HorizontalPager(count = 5, state = `$scrollState`, verticalAlignment = Alignment.Top) { focus ->
            IntroductionContent(focus, stepInstructions[focus])
          }
          // Inside the Box this layout is drawn over the pager, and the 90 dp top padding places
          // the arrows below the top of the page content.
          ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 90.dp)) {
            val (leftArrow, rightArrow) = createRefs()
            // Targets come from the position state rather than from the pager state. For example,
            // at position 3 the left arrow animates to page 2 and the right arrow to page 4.
            IconButton(
                onClick = { `$coroutineScope`.launch { `$scrollState`.animateScrollToPage(`$currentScrollPosition`.value - 1) } },
                modifier = Modifier.constrainAs(leftArrow) { start.linkTo(parent.start) },
                enabled = `$isLeftArrowEnable`.value
            ) {
              Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            IconButton(
                onClick = { `$coroutineScope`.launch { `$scrollState`.animateScrollToPage(`$currentScrollPosition`.value + 1) } },
                modifier = Modifier.constrainAs(rightArrow) { end.linkTo(parent.end) },
                enabled = `$isRightArrowEnable`.value
            ) {
              Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
          }
        }
      }
      GradientButton("Next", Modifier.constrainAs(nextButton) {
        top.linkTo(gomoToolbar.bottom)
        bottom.linkTo(parent.bottom)
      }.padding(horizontal = 20.dp), GomoButtonHeight.MEDIUM, {
        // While the right-arrow flag is true, Next behaves like the right arrow; once it is false,
        // Next calls the finish callback instead of scrolling.
        if (`$isRightArrowEnable`.value) {
          `$coroutineScope`.launch { `$scrollState`.animateScrollToPage(`$currentScrollPosition`.value + 1) }
        } else {
          `$onStepFinished`.invoke()
        }
      })
    }
  }
}
