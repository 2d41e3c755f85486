/*
 * An introduction pager for the port-in steps, with a back icon, left and right arrows, and a
 * finish button. The fragment hosts it in a ComposeView. Finish passes the msisdn and
 * userIdentifier arguments on to the fill-application destination, and back navigates up. The
 * current pager page decides the arrow state: the left arrow is active past the first page and the
 * right arrow before the last. Each arrow's border gradient switches colours to match its state. A
 * ConstraintLayout fits the pager between the top and the finish button and centres the arrows on
 * the pager vertically.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.runtime.Composable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sim.IntroductionContent
import ph.com.talribex.gomo.ui.sim.StepInstruction
import ph.com.talribex.gomo.ui.theme.GomoTypography

/**
 * Both callbacks keep their no-op defaults, so finishing or going back does nothing here.
 */
val prePortInIntroductionLambda: @Composable () -> Unit = {
    PrePortInIntroductionScreen()
}

@AndroidEntryPoint
class PrePortInIntroductionFragment : HiltFragment() {

    private val args: PrePortInIntroductionFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returns null when no context is attached, so in that case no view is created.
        val ctx = context ?: return null

        return ComposeView(ctx).apply {
            setContent {
                GomoTheme {
                    PrePortInIntroductionScreen(
                        onStepFinished = {
                            findNavController().navigateSafelyToDirections(
                                PrePortInIntroductionFragmentDirections
                                    .actionPrePortInIntroductionFragmentToPrePortInFillApplicationFragment(
                                        msisdn = args.msisdn,
                                        userIdentifier = args.userIdentifier,
                                    )
                            )
                        },
                        onBackClickListener = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PrePortInIntroductionScreen(
    modifier: Modifier = Modifier,
    onStepFinished: () -> Unit = {},
    onBackClickListener: () -> Unit = {}
) {
    Surface(modifier = modifier.fillMaxSize()) {
        val coroutineScope = rememberCoroutineScope()
        val pagerState = rememberPagerState()
        // derivedStateOf recomposes readers only when the page index actually changes, not on
        // every scroll frame.
        val currentScrollPosition by remember {
            derivedStateOf { pagerState.currentPage }
        }
        val isLeftArrowEnable by remember {
            derivedStateOf { currentScrollPosition > 0 }
        }
        val isRightArrowEnable by remember {
            // Worked case: with four pages the right arrow is active on pages 0 to 2 and inactive
            // on 3. The left arrow is active on pages 1 to 3.
            derivedStateOf { currentScrollPosition < pagerState.pageCount - 1 }
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // One reference for each constrained child: the finish button, the two arrows, the
            // pager and the back icon.
            val (
                btnStepFinished, btnLeft, btnRight,
                introHorizontalPager, btnBackButton
            ) = createRefs()
            // The list is rebuilt on each recomposition of this block. Its size sets the pager
            // count, and so the last page index.
            val data = generatePortingIntroductions()
            HorizontalPager(
                count = data.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(introHorizontalPager) {
                        top.linkTo(parent.top)
                        // With fillToConstraints, the pager's height is whatever space is left
                        // between the top and 10dp above the finish button.
                        bottom.linkTo(btnStepFinished.top, margin = 10.dp)
                        height = Dimension.fillToConstraints
                    },
                state = pagerState,
            ) { page ->
                IntroductionContent(index = page, stepInstruction = data[page])
            }
            // Only the start edge is constrained, so the icon sits at the top. Being placed after
            // the pager, it is drawn over the pager's corner.
            Image(
                modifier = Modifier
                    .width(46.dp)
                    .height(42.dp)
                    .constrainAs(btnBackButton) {
                        start.linkTo(parent.start)
                    }
                    .clickable(
                        onClick = {
                            onBackClickListener()
                        },
                        indication = ripple(bounded = false),
                        interactionSource = remember { MutableInteractionSource() }
                    ),
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(R.string.desc_back)
            )
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(btnLeft) {
                        top.linkTo(introHorizontalPager.top)
                        start.linkTo(parent.start, margin = 16.dp)
                        // Linking both top and bottom to the pager centres the arrow vertically on
                        // it.
                        bottom.linkTo(introHorizontalPager.bottom)
                    }
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFF2D1B69),
                                Color(0xFF340C60),
                            )
                        ),
                        shape = RoundedCornerShape(16.dp),
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.horizontalGradient(
                            listOf(
                                if (isLeftArrowEnable) {
                                    Color(0xFFABA9FD)
                                } else {
                                    Color(0xFF262E37)
                                },
                                if (isLeftArrowEnable) {
                                    Color(0xFFD9ABFD)
                                } else {
                                    Color(0xFF262E37)
                                }
                            )
                        ),
                        shape = RoundedCornerShape(16.dp),
                    )

            ) {
                Image(
                    modifier = Modifier
                        .width(46.dp)
                        .height(42.dp)
                        .padding(13.dp)
                        .clickable(
                            onClick = {
                                coroutineScope.launch {
                                    // The clickable is disabled on page 0, so the target never
                                    // goes below 0. For example, page 2 scrolls to page 1.
                                    pagerState.animateScrollToPage(currentScrollPosition - 1)
                                }
                            },
                            indication = ripple(bounded = false),
                            interactionSource = remember { MutableInteractionSource() },
                            enabled = isLeftArrowEnable
                        ),
                    painter = painterResource(id = R.drawable.ic_left_arrow),
                    contentDescription = stringResource(R.string.desc_left_arrow)
                )
            }
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(btnRight) {
                        top.linkTo(introHorizontalPager.top)
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(introHorizontalPager.bottom)
                    }
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFF2D1B69),
                                Color(0xFF340C60),
                            )
                        ),
                        shape = RoundedCornerShape(16.dp),
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.horizontalGradient(
                            listOf(
                                if (isRightArrowEnable) {
                                    Color(0xFFABA9FD)
                                } else {
                                    Color(0xFF262E37)
                                },
                                if (isRightArrowEnable) {
                                    Color(0xFFD9ABFD)
                                } else {
                                    Color(0xFF262E37)
                                }
                            )
                        ),
                        shape = RoundedCornerShape(16.dp),
                    )

            ) {
                Image(
                    modifier = Modifier
                        .width(46.dp)
                        .height(42.dp)
                        .padding(13.dp)
                        .clickable(
                            onClick = {
                                coroutineScope.launch {
                                    // The clickable is disabled on the last page, so the target
                                    // never passes pageCount - 1. For example, page 1 scrolls to
                                    // page 2.
                                    pagerState.animateScrollToPage(currentScrollPosition + 1)
                                }
                            },
                            indication = ripple(bounded = false),
                            interactionSource = remember { MutableInteractionSource() },
                            enabled = isRightArrowEnable
                        ),
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = stringResource(R.string.desc_right_arrow)
                )
            }
            // The button's own background colour is transparent and every elevation is zero. The
            // visible look therefore comes from the gradient background and border modifiers, with
            // no shadow.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFF6735B6),
                                Color(0xFF501B88),
                            )
                        ),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFABA9FD),
                                Color(0xFFD9ABFD)
                            )
                        ),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .constrainAs(btnStepFinished) {
                        // The button sits 33dp above the bottom and spans the width between the
                        // parent's edges. The pager's bottom is tied to this position.
                        bottom.linkTo(parent.bottom, margin = 33.dp)
                        absoluteLeft.linkTo(parent.start)
                        absoluteRight.linkTo(parent.end)
                    },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                shape = RoundedCornerShape(16.dp),
                onClick = { onStepFinished() }
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.payment_method_bottom_sheet_button),
                    style = GomoTypography.body1SemiBold,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPortingIntroductionScreen() {
    GomoTheme {
        PrePortInIntroductionScreen()
    }

}

/**
 * Each entry is one pager page, and the pager count follows the list size. Adding or removing an
 * entry also moves where the right arrow stops.
 */
private fun generatePortingIntroductions() = listOf(
    StepInstruction(
        content = "Check your eligibility to port-in and request for your Unique Subscriber Code (USC) from your current network provider. You will need this in your application to switch to NOVA.",
        image = R.drawable.ic_login,
        title = "Get your USC",
    ),
    StepInstruction(
        content = "Complete all details required and submit your application for your number switching. You will be informed on the status of your request via the email you provided in your application.",
        image = R.drawable.ic_shopping_bag,
        title = "Fill out application form and wait for approval",
    ),
    StepInstruction(
        content = "Once approved, order your NOVA EASY SWITCH SIM in the NOVA website shop or NOVA App. Upon receiving your NOVA EASY SWITCH SIM, follow the instructions in the NOVA App to create a new account and activate your SIM.",
        image = R.drawable.ic_id_card,
        title = "Purchase and activate your SIM",
    ),
    StepInstruction(
        content = "Once you’ve activated your SIM, head over to the “Account” section in the NOVA app. Select “Switch to NOVA”, click “Check Switching Status”, and follow the instructions to trigger your port in. Upon clicking “Complete the port in process”, enter the porting code provided in your email and wait for the email or text to inform you that your port in was successfully processed. Log into the NOVA app again with your ported non-NOVA number and follow the final registration steps to complete your switch to NOVA.",
        image = R.drawable.trigger_porting_process,
        title = "Complete your switching process in the NOVA app",
    )
)
