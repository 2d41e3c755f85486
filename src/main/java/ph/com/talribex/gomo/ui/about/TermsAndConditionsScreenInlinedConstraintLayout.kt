/*
 * Renders a terms-and-conditions screen with three parts: a toolbar pinned to the top, a scrolling
 * column of title and terms text placed below it, and an up-arrow button pinned to the bottom. One
 * ScrollState ties them together. The column scrolls it, a derived flag reads its offset to fade
 * the button in and out, and the button animates it back to zero. The public entry point only
 * forwards the back callback.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Toolbar, scrollable terms text and a return-to-top button that fades in while the text is scrolled.
 * ConstraintLayout resets its scope helpers before the content and reports changed helpers afterwards.
 */
@Composable
internal fun TermsAndConditionsScreenInlinedConstraintLayout(onBackClick: () -> Unit) {
    ConstraintLayout {
        // Destructuring gives the three references in order: toolbar, content and return-to-top
        // button.
        val (toolbarRef, contentRef, customSnackbarRef) = createRefs()

        GoMoToolbar(
            title = "Terms & Conditions",
            modifier = Modifier
                .constrainAs(toolbarRef) { top.linkTo(parent.top) }
                .fillMaxWidth(),
            onLeftIconClickListener = onBackClick,
        )

        // One shared state: its value is the scroll offset in pixels, 0 at the top, read by the
        // flag below and reset by the button.
        val scrollState = rememberScrollState()
        // A coroutine scope tied to the composition, needed because animateScrollTo suspends while
        // onClick is a plain callback.
        val coroutineScope = rememberCoroutineScope()
        // Only shown once the content has been scrolled away from the top
        val showReturnTopBar by derivedStateOf { scrollState.value > 0 }

        // Its top is linked to the toolbar's bottom, so the text starts beneath the toolbar
        // instead of under it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .constrainAs(contentRef) { top.linkTo(toolbarRef.bottom) }
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(30.dp))
            Text(text = stringResource(id = R.string.terms_and_conditions_title), style = typography.h2)
            Spacer(Modifier.height(20.dp))
            // The intro and the following blank line sit in an 18sp span; the main terms text is
            // outside that span and keeps only the body1 style.
            val tac = buildAnnotatedString {
                withStyle(style = SpanStyle(fontSize = 18.sp)) {
                    append(stringResource(id = R.string.terms_and_conditions_intro))
                    append("\n\n")
                }
                append(stringResource(id = R.string.terms_and_conditions_text))
            }
            Text(text = tac, style = typography.body1)
            // Leaves room after the text, so its last lines can scroll above the button pinned at
            // the bottom.
            Spacer(Modifier.height(60.dp))
        }

        // Scrolling even 1px sets the flag and fades the button in; returning to offset 0 fades it
        // out.
        AnimatedVisibility(
            visible = showReturnTopBar,
            modifier = Modifier.constrainAs(customSnackbarRef) { bottom.linkTo(parent.bottom) },
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        // Reaching offset 0 turns the flag false, so the button fades out once the
                        // scroll finishes.
                        scrollState.animateScrollTo(0)
                    }
                }
            ) {
                Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
            }
        }
    }
}

/**
 * Public entry point that passes the back callback through unchanged.
 */
@Composable
fun TermsAndConditionsScreen(onClickBackButton: () -> Unit) {
    TermsAndConditionsScreenInlinedConstraintLayout(onClickBackButton)
}
