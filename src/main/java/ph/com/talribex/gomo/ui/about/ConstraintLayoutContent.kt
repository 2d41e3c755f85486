/*
 * Builds a rating screen inside a ConstraintLayout, with a toolbar pinned to the top, a column
 * holding five stars and a feedback field below it, and a Submit button pinned to the bottom.
 * RateScreen wraps the layout's scope in a ConstraintLayoutContent together with the caller's
 * callbacks, then calls Content. Content keeps the chosen rating and the typed text in remembered
 * state, so both survive recomposition. A rating of four or five is reported with empty text as
 * soon as the star is tapped, and then the store is opened. A rating from zero to three keeps the
 * text field visible and is reported only when Submit is pressed.
 */
package ph.com.talribex.gomo.ui.about

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton

/**
 * Holds a ConstraintLayoutScope so its children can be constrained with that scope's references,
 * which means Content must run inside the same layout's content lambda.
 */
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onOpenPlayStore: () -> Unit,
    private val onSubmitRankingFeedback: (Int, String) -> Unit,
) {

    @Composable
    fun Content() {
        // reset clears the references and helpers from the previous pass, so createRefs starts
        // fresh each time.
        scope.reset()

        // Creates three references, destructured in the order toolbar, column, button, one for
        // each constrained child below.
        val (refToolbar, refScrollContainerLayout, refButton) = scope.createRefs()

        // Rating state
        val starRatingClicked = remember { mutableStateOf(0) }
        val whatWentWrongAnswer = remember { mutableStateOf("") }

        GoMoToolbar(
            modifier = with(scope) {
                Modifier.constrainAs(refToolbar) {
                    top.linkTo(parent.top)
                }
            },
            title = "Rate GOMO",
            onLeftIconClickListener = onBackClick,
        )

        Column(
            modifier = with(scope) {
                Modifier.constrainAs(refScrollContainerLayout) {
                    // The column is linked only below the toolbar and has no bottom link, so its
                    // height comes from its own content.
                    top.linkTo(refToolbar.bottom)
                }
            }
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(60.dp))

            val currentRating = starRatingClicked.value

            StarRatingRow(
                modifier = Modifier,
                selectedState = currentRating,
                onRatingChanged = { rating ->
                    starRatingClicked.value = rating
                    // High ratings are submitted right away and sent on to the store
                    if (rating > 3) {
                        // For example, tapping star 4 calls onSubmitRankingFeedback(4, "") and
                        // then onOpenPlayStore, so any text typed before the tap is not sent.
                        onSubmitRankingFeedback(rating, "")
                        onOpenPlayStore()
                    }
                },
            )

            Spacer(modifier = Modifier.height(40.dp))

            // A value of zero, meaning no star tapped yet, counts as low, so the field is shown at
            // first. Tapping 1 to 3 shows it again with the earlier text kept, because
            // whatWentWrongAnswer is never cleared.
            val shouldShowFeedback = starRatingClicked.value <= 3
            AnimatedVisibility(visible = shouldShowFeedback) {
                OutlinedTextField(
                    value = whatWentWrongAnswer.value,
                    onValueChange = { whatWentWrongAnswer.value = it },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }

        GradientButton(
            modifier = with(scope) {
                // The button is linked only to the parent's bottom edge, independent of the column
                // above.
                Modifier.constrainAs(refButton) {
                    bottom.linkTo(parent.bottom)
                }
            }.padding(20.dp),
            text = "Submit",
            height = GomoButtonHeight.MEDIUM,
            onClick = {
                // High ratings were already submitted when the star was tapped.
                if (starRatingClicked.value > 3) return@GradientButton
                onSubmitRankingFeedback(starRatingClicked.value, whatWentWrongAnswer.value)
                if (starRatingClicked.value > 3) {
                    onOpenPlayStore()
                }
            },
        )
    }
}

/** Five stars; the first [selectedState] are lit, and a tap on star n reports n. */
@Composable
private fun StarRatingRow(modifier: Modifier, selectedState: Int, onRatingChanged: (Int) -> Unit) {
    Row(modifier) {
        // Stars are numbered from 1, so tapping star n reports n and afterwards lights exactly n
        // icons.
        for (star in 1..5) {
            Icon(
                Icons.Filled.Star,
                contentDescription = "$star",
                modifier = Modifier.clickable { onRatingChanged(star) },
                tint = if (star <= selectedState) Color.Yellow else Color.Gray
            )
        }
    }
}

/** The rate screen RateFragment shows, laid out by [ConstraintLayoutContent]. */
@Composable
fun RateScreen(
    viewModel: AboutViewModel,
    onClickBackButton: () -> Unit,
    onClickRateAppMessage: () -> Unit,
    onClickSendFeedback: (Int, String) -> Unit
) {
    // fillMaxSize gives the parent edges used by the top and bottom links their full-screen
    // positions.
    ConstraintLayout(Modifier.fillMaxSize()) {
        // Arguments map by position: back click, store opener, then feedback sender, with the
        // empty lambda filling onHelpersChanged.
        ConstraintLayoutContent(this, {}, onClickBackButton, onClickRateAppMessage, onClickSendFeedback).Content()
    }
}
