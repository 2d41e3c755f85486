/*
 * Shows a five-page swipeable guide to porting a number into the service, with a step-progress
 * image above the pager and arrow or Continue controls under each page. MNPStepInstructionScreen
 * keeps a single pager state. Its current page drives three things: the analytics page-view
 * events, the stepper drawable and whether the arrows are enabled. Each pager page takes its
 * image, title and body from generateStepInstructions() by page index and draws them with
 * IntroductionContent. The last page hands control back through onStepFinished. CheckIndicatorItem
 * is a separate composable that draws a numbered checked or unchecked marker with an optional
 * vertical line.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GoMoSubToolbar
import ph.com.talribex.gomo.ui.components.GoMoTextButton
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.mainPurple500
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The Accompanist pager APIs (HorizontalPager, rememberPagerState) are marked
 * ExperimentalPagerApi, so the screen has to opt in before it can call them.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MNPStepInstructionScreen(
    modifier: Modifier = Modifier,
    onStepFinished: () -> Unit = {},
    onBackClickListener: () -> Unit = {},
    eventViewModel: EventViewModel = viewModel()
) {
    // The caller's modifier comes first and fillMaxSize is added after it, so the surface always
    // takes the whole available area.
    Surface(
        modifier = modifier.fillMaxSize(),
    ) {
        // animateScrollToPage is a suspend function and click handlers are not, so each arrow
        // launches its scroll in this composition-bound scope, which is cancelled when the screen
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Every other piece of state on this screen derives from this pager state, which starts on
        // the first step, index 0.
        val state = rememberPagerState(initialPage = 0)
        // derivedStateOf wraps currentPage so that readers such as the effect, the stepper and the
        // arrow flags recompose only when the page index actually changes.
        val currentScrollPosition = remember { derivedStateOf { state.currentPage } }

        // Because the effect is keyed on the page index, it restarts on every page change. The
        // first-page event is sent on entry and again each time the user returns to page 0. The
        // completion event is sent each time page 4 is reached. Pages 1 to 3 send nothing.
        LaunchedEffect(currentScrollPosition.value) {
            if (currentScrollPosition.value == 0) {
                eventViewModel.sendPageViewEvent(page = "port_in_instruction_usc")
            }

            if (currentScrollPosition.value == 4) {
                eventViewModel.sendPageViewEvent(page = "port_in_instruction_complete")
            }
        }

        // The bounds 0 and 4 match the pager count of 5. For example, on page 4 the forward flag
        // is false and on page 0 the back flag is false, so the arrows can never scroll out of
        // range.
        val isLeftArrowEnable = remember { derivedStateOf { currentScrollPosition.value > 0 } }
        val isRightArrowEnable = remember { derivedStateOf { currentScrollPosition.value < 4 } }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The three references form a vertical stack: the toolbar is at the top, the stepper
            // image is linked below it, and the pager fills the remaining space down to the parent
            // bottom.
            val (pagerIndicator, stepper, toolbar) = createRefs()

            // The title is fixed text, and the back arrow forwards to the caller's
            // onBackClickListener, which defaults to a no-op.
            GoMoSubToolbar(title = "Port-in Instructions",
                surfaceColor = Color.Transparent,
                onBackClickListener = onBackClickListener,
                imageBack = {
                    GoMoPngImage(res = R.drawable.ic_back_white)
                },
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 20.dp
                    )
                    .constrainAs(toolbar) {
                        // The 50 dp constraint margin adds to the 20 dp top padding, so the
                        // toolbar content starts about 70 dp below the top of the screen.
                        top.linkTo(parent.top, margin = 50.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints stretches the toolbar between the parent's start and
                        // end instead of wrapping its content.
                        width = Dimension.fillToConstraints
                    })

            // The progress image has a fixed size of 200 by 10 dp and is centred horizontally by
            // linking both its start and end to the parent.
            GoMoPngImage(
                modifier = Modifier
                    .padding(
                        top = 52.dp,
                    )
                    .width(200.dp)
                    .height(10.dp)
                    .constrainAs(stepper) {
                        top.linkTo(toolbar.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }, res = when (currentScrollPosition.value) {
                    // Each page index selects the matching progress drawable; for example, page 2
                    // shows step_3. Any value outside 0 to 4 falls back to step_1.
                    0 -> {
                        R.drawable.step_1
                    }
                    1 -> {
                        R.drawable.step_2
                    }
                    2 -> {
                        R.drawable.step_3
                    }
                    3 -> {
                        R.drawable.step_4
                    }
                    4 -> {
                        R.drawable.step_5
                    }
                    else -> {
                        R.drawable.step_1
                    }
                }
            )

            // The count of 5 has to stay equal to the size of generateStepInstructions(), because
            // every page indexes that list by its page number. A larger count would index past the
            // end of the list and throw.
            HorizontalPager(
                count = 5,
                state = state,
                modifier = Modifier
                    .padding(
                        start = 25.dp,
                        end = 25.dp,
                        top = 84.dp,
                        bottom = 10.dp
                    )
                    .constrainAs(pagerIndicator) {
                        // Linking the top to the stepper and the bottom to the parent, with
                        // fillToConstraints in both directions, makes the pager take all the
                        // height left below the progress image.
                        top.linkTo(stepper.bottom)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }, itemSpacing = 16.dp
            ) { page ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight()
                ) {
                    Column(
                        modifier = Modifier.padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 10.dp,
                            bottom = 30.dp
                        )
                    ) {
                        // Only the final page gets this extra top gap before its content.
                        if (page == 4) {
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        // generateStepInstructions() builds a new five-item list on every call,
                        // and this line reads entry [page] from it; page 0 therefore shows the
                        // first instruction.
                        IntroductionContent(
                            index = page,
                            stepInstruction = generateStepInstructions()[page],
                        )
                        // The page index chooses the footer. Page 0 gets only a forward arrow,
                        // pages 1 to 3 get back and forward arrows, and every other page (in
                        // practice page 4) gets a closing image and a Continue button.
                        when (page) {
                            0 -> {
                                Column(
                                    modifier = Modifier.padding(
                                        start = 20.dp, end = 20.dp
                                    ),
                                ) {
                                    // This fixed 37 dp gap separates the instruction text from the
                                    // navigation row. Pages 1 to 3 repeat the same gap so the
                                    // arrows sit at the same height on every page.
                                    Spacer(modifier = Modifier.height(37.dp))
                                    // Navigation buttons
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.End,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        // Next
                                        GoMoPngImage(
                                            res = R.drawable.ic_next,
                                            modifier = Modifier.clickable(
                                                enabled = isRightArrowEnable.value,
                                                onClick = {
                                                    coroutineScope.launch {
                                                        // The target is computed from currentPage at click
                                                        // time, so each tap moves exactly one page forward.
                                                        // The enabled flag stops taps on the last page.
                                                        state.animateScrollToPage(state.currentPage + 1)
                                                    }
                                                })
                                                .padding(
                                                    bottom = 12.dp,
                                                    end = 10.dp,
                                                    top = 12.dp
                                                )
                                        )
                                    }
                                }
                            }
                            in 1..3 -> {
                                // The footer for the middle pages repeats the padding of page 0,
                                // so the forward arrow stays in the same horizontal position on
                                // every page.
                                Column(
                                    modifier = Modifier.padding(
                                        start = 20.dp, end = 20.dp
                                    )
                                ) {
                                    Spacer(modifier = Modifier.height(37.dp))
                                    // SpaceBetween puts the back arrow at the start edge and the
                                    // forward arrow at the end edge of the full-width row.
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        // Back
                                        GoMoPngImage(
                                            res = R.drawable.ic_back,
                                            modifier = Modifier
                                                .clickable(enabled = isLeftArrowEnable.value,
                                                    onClick = {
                                                        coroutineScope.launch {
                                                            // Each tap moves one page back from the current
                                                            // page. isLeftArrowEnable turns the arrow off on
                                                            // page 0, although this branch only runs for pages 1
                                                            // to 3.
                                                            state.animateScrollToPage(state.currentPage - 1)
                                                        }
                                                    }
                                                )
                                                .padding(
                                                    top = 12.dp,
                                                    start = 10.dp,
                                                    bottom = 12.dp
                                                )
                                        )
                                        // Next
                                        GoMoPngImage(
                                            res = R.drawable.ic_next,
                                            modifier = Modifier
                                                .clickable(enabled = isRightArrowEnable.value,
                                                    onClick = {
                                                        coroutineScope.launch {
                                                            state.animateScrollToPage(state.currentPage + 1)
                                                        }
                                                    })
                                                .padding(
                                                    top = 12.dp,
                                                    end = 10.dp,
                                                    bottom = 12.dp
                                                )
                                        )
                                    }
                                }
                            }
                            else -> {
                                // The final page has no arrows, so the only ways to leave it are
                                // swiping back, the toolbar back button, or Continue.
                                Spacer(modifier = Modifier.height(5.dp))
                                GoMoPngImage(
                                    res = R.drawable.img_mnp_step5,
                                    modifier = Modifier.padding(bottom = 10.dp)
                                )
                                // Continue calls onStepFinished and does not move the pager
                                // itself; what happens next is up to the caller, and the default
                                // does nothing.
                                GoMoTextButton(
                                    modifier = Modifier.padding(10.dp),
                                    onClick = {
                                        onStepFinished()
                                    },
                                    text = "Continue",
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * IntroductionContent stacks four items, all centred horizontally: the step image, a 1-based step
 * number, the white title, and a scrollable white body text.
 */
@Composable
fun IntroductionContent(
    index: Int, stepInstruction: StepInstruction
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The image is drawn without a content description, so accessibility services do not
        // announce it.
        GoMoPngImage(stepInstruction.image, null)
        // The zero-based page index is shown as 1-based; for example, index 0 is shown as "1" and
        // index 4 as "5".
        Text(text = "${index + 1}",
            style = typography.h2.copy(lineHeight = 24.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(modifier = Modifier.padding(horizontal = 40.dp),
            textAlign = TextAlign.Center,
            text = stepInstruction.title,
            style = typography.h4.copy(
                color = Color.White, lineHeight = 22.sp
            ),
        )
        // Only the inner column below this spacer scrolls vertically. The image, number and title
        // above it stay fixed while the body text scrolls.
        Spacer(modifier = Modifier.height(10.dp))
        // Scroll state for the content column
        val scrollState = rememberScrollState()
        // Vertical scroll, apply state to the Column
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            // The body is centred and white with a 17 sp line height, and it is styled to match
            // the title above it.
            Text(
                text = stepInstruction.content, textAlign = TextAlign.Center, style = typography.body1.copy(
                    color = Color.White, lineHeight = 17.sp
                )
            )
        }
    }
}

/**
 * CheckIndicatorItem draws a 24 dp icon: a green check when checked is true, otherwise a purple
 * unchecked mark. It adds an optional vertical line image over the icon and shows a 1-based number
 * that is coloured seafoam when checked and purple when not.
 */
@Composable
fun CheckIndicatorItem(index: Int, checked: Boolean, showDivider: Boolean = true) {
    Column(
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConstraintLayout {
            val (icon, line, label) = createRefs()
            Image(
                painter = painterResource(if (checked) R.drawable.ic_checked_green else R.drawable.ic_unchecked_purple),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    verticalChainWeight = 1f
                    bottom.linkTo(parent.bottom)
                    // The icon's size is fixed at 24 by 24 dp, and linking all four sides to the
                    // parent centres it inside the ConstraintLayout.
                    width = Dimension.value(24.dp)
                    height = Dimension.value(24.dp)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            )
            // When showDivider is false the line image is never composed, so only the icon and the
            // number are drawn.
            if (showDivider) {
                GoMoPngImage(
                    R.drawable.line_verticle_stepper,
                    null,
                    Modifier
                        .constrainAs(line) {
                            verticalChainWeight = 1f
                            // The line is linked to all four sides of the icon, so it is centred
                            // on the icon with a width of 48 dp. Because it is composed after the
                            // icon, it is drawn on top of it.
                            bottom.linkTo(icon.bottom)
                            top.linkTo(icon.top)
                            end.linkTo(icon.end)
                            start.linkTo(icon.start)
                        }
                        .width(48.dp)
                )
            }
            // Like the number in IntroductionContent, the label converts the zero-based index to
            // 1-based, so index 2 is shown as "3".
            Text(text = "${index + 1}",
                modifier = Modifier.constrainAs(label) {
                    bottom.linkTo(icon.bottom)
                    end.linkTo(icon.end)
                    start.linkTo(icon.start)
                    top.linkTo(icon.bottom)
                    verticalChainWeight = 1f
                },
                style = typography.h4.copy(
                    color = if (checked) auxiliarySeafoam800 else mainPurple500,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp
                )
            )
        }
    }
}

/**
 * The five entries are positional StepInstruction values in the order image, title, body, and
 * their list order is the order of the pager pages. Adding or removing an entry means changing the
 * pager count and the page branches that check for 0 and 4.
 */
internal fun generateStepInstructions(): List<StepInstruction> = listOf(
    StepInstruction(
        R.drawable.img_mnp_step1,
        "Get your USC",
        "Check your eligibility to port-in and request for your Unique Subscriber Code (USC) from your current network provider. You will need this in your application to switch to GOMO."
    ),
    StepInstruction(
        R.drawable.img_mnp_step2,
        "Fill out application form and wait for approval",
        "Complete all details required and submit your application for your number switching. You will be informed on the status of your request via the email you provided in your application."
    ),
    StepInstruction(
        R.drawable.img_mnp_step3,
        "Purchase your GOMO SIM",
        "Once approved, order your GOMO EASY SWITCH SIM in the GOMO website shop or GOMO PH App."
    ),
    StepInstruction(
        R.drawable.double_idm_banner_plan,
        "Download the GOMO PH app to activate your SIM",
        "Once you receive your GOMO EASY SWITCH SIM, download the GOMO PH App and follow the instructions to create an account and activate your SIM."
    ),
    StepInstruction(
        R.drawable.img_porte, "Complete your switching process in the GOMO PH app",
        "Once you’ve activated your SIM, head over to the “Account” section in the GOMO PH app. Select “Switch to GOMO”, click “Check Switching Status”, and follow the instructions to trigger your port in. Upon clicking “Complete the port in process”, enter the porting code provided in your email and wait for the email or text to inform you that your port in was successfully processed. Log into the GOMO PH app again with your ported non-GOMO number and follow the final registration steps to complete your switch to GOMO."
    ),
)

@Preview
@Composable
private fun PreviewMNPStepInstructionScreen() {
    GomoTheme {

    }
}
