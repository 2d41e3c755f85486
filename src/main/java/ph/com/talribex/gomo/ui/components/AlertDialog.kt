/*
 * Builds the app's modal dialogs on top of the Material AlertDialog. There is a one-button
 * reminder in two overloads, a two-button dialog and a three-button dialog, each with previews.
 * Every dialog uses the same frame: 20dp rounded corners, 20dp outer padding, and DialogProperties
 * with the platform default width turned off. Every button's click calls onDialogDismiss first and
 * then that button's own callback, so callers hide the dialog in onDialogDismiss and do the
 * button's work in the action. A back press or an outside tap, when enabled, reaches only
 * onDialogDismiss and never the button callbacks.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

/**
 * One-button reminder with a title and a styled AnnotatedString message. The title slot is always
 * filled, so an empty title still lays out an empty centered Text. The message style depends on
 * whether the title is empty: with an empty title it uses the h4 style at normal weight, and
 * otherwise it uses body1. Both styles have a 17sp line height. onConfirmClick defaults to a
 * no-op, which makes the button a plain close button.
 */
@Composable
fun GomoRemindDialog(
    onDialogDismiss: () -> Unit,
    title: String,
    textRemind: AnnotatedString,
    textButton: String = stringResource(R.string.close_button),
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    onConfirmClick: () -> Unit = {}
) {
    val dialogShape: Shape = RoundedCornerShape(20.dp)
    // The 20dp padding comes after the caller's modifier in the chain, so it sits inside any size
    // or background the caller sets.
    val dialogModifier: Modifier = modifier.padding(20.dp)
    // With usePlatformDefaultWidth off, the dialog is no longer held to the platform's fixed
    // dialog width. The 20dp padding above is then what keeps it off the screen edges.
    val dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = false
    )

    // Dismissal runs before the confirm action, so the caller's dismiss state is already updated
    // when onConfirmClick runs.
    AlertDialog(
        onDismissRequest = onDialogDismiss,
        buttons = {
            GradientButton(
                text = textButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 30.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onConfirmClick()
                }
            )
        },
        modifier = dialogModifier,
        title = {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.h4.copy(fontWeight = FontWeight.Normal, lineHeight = 18.sp),
            )
        },
        text = {
            val textStyle = if (title.isEmpty()) {
                // With no title, the message becomes the headline and takes the larger h4 style.
                typography.h4.copy(fontWeight = FontWeight.Normal, lineHeight = 17.sp)
            } else {
                // With a title shown, the message drops to body1 so that it reads as secondary
                // text under the h4 title.
                typography.body1.copy(lineHeight = 17.sp)
            }
            Text(
                text = textRemind,
                fontWeight = FontWeight.Normal,
                style = textStyle,
            )
        },
        shape = dialogShape,
        properties = dialogProperties
    )
}

/**
 * Plain-String overload that has no title slot. The message style comes from textRemindStyle,
 * which defaults to h4. Unlike the AnnotatedString overload, it applies no line-height override.
 */
@Composable
fun GomoRemindDialog(
    onDialogDismiss: () -> Unit,
    textRemind: String,
    textButton: String = stringResource(R.string.close_button),
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    textRemindStyle: TextStyle = typography.h4,
    onConfirmClick: () -> Unit = {}
) {
    val dialogShape: Shape = RoundedCornerShape(20.dp)
    val dialogModifier: Modifier = modifier.padding(20.dp)
    val dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = false
    )

    // Passing title = null makes AlertDialog leave out the title area entirely, instead of showing
    // an empty Text.
    AlertDialog(
        onDismissRequest = onDialogDismiss,
        buttons = {
            GradientButton(
                text = textButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 30.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onConfirmClick()
                }
            )
        },
        modifier = dialogModifier,
        title = null,
        text = {
            Text(
                text = textRemind,
                fontWeight = FontWeight.Normal,
                style = textRemindStyle,
            )
        },
        shape = dialogShape,
        properties = dialogProperties
    )
}

/**
 * Preview of the titled overload, with a message that mixes normal and bold runs.
 */
@Composable
@Preview
fun GomoRemindDialogPreview() {
    GomoTheme {
        GomoRemindDialog(
            onDialogDismiss = { },
            title = "In order to proceed with the repack, you need to re-register the plan and use the same number.",
            textRemind = buildAnnotatedString {
                append("We can’t proceed with your request due to your previous pending repack on ")
                // Only the text appended inside withStyle is bold. The text appended before it
                // keeps the base weight that the dialog's Text sets.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("MARCH 26, 2023.")
                }
            }
        )
    }
}

/**
 * Preview of the untitled overload. It relies on the default close label and the default h4
 * message style.
 */
@Composable
@Preview
fun GomoRemindDialogPreview2() {
    GomoTheme {
        GomoRemindDialog(
            onDialogDismiss = { },
            textRemind = "For data pauses on Hotspot Plan, hotspot will be temporarily disabled during the pause period.",
        )
    }
}


/**
 * Three-button choice dialog: two gradient action buttons stacked above a dark cancel button. The
 * title and message slots are always filled and both default to "". An unset title or message
 * therefore still leaves an empty Text in its slot. The default labels come from string resources.
 */
@Composable
fun GomoThreeButtonDialog(
    onDialogDismiss: () -> Unit,
    onConfirmSelectFirstClick: () -> Unit,
    onConfirmSelectSecondClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    textMessage: String = "",
    onCancelClick: () -> Unit = {},
    textSelectFirstButton: String = stringResource(R.string.activate_option_label),
    textSelectSecondButton: String = stringResource(R.string.add_data_load),
    textCancelButton: String = stringResource(R.string.cancel_button),
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true
) {
    val dialogShape: Shape = RoundedCornerShape(20.dp)
    val dialogModifier: Modifier = modifier.padding(20.dp)
    val dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = false
    )

    // The first two buttons have 20dp bottom padding, which spaces them apart. The last button has
    // 30dp, which leaves a larger gap above the dialog's bottom edge.
    AlertDialog(
        onDismissRequest = onDialogDismiss,
        buttons = {
            GradientButton(
                text = textSelectFirstButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onConfirmSelectFirstClick()
                }
            )
            GradientButton(
                text = textSelectSecondButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onConfirmSelectSecondClick()
                }
            )
            FilledDarkButton(
                text = textCancelButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 30.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onCancelClick()
                }
            )
        },
        modifier = dialogModifier,
        title = {
            Text(
                text = title,
                style = typography.h4,
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                text = textMessage,
                fontWeight = FontWeight.Normal,
                style = typography.body1,
            )
        },
        shape = dialogShape,
        properties = dialogProperties
    )
}

/**
 * Preview with an empty title and message, which shows the empty title and text slots above the
 * three buttons.
 */
@Composable
@Preview
fun GomoThreeButtonDialogPreview() {
    GomoTheme {
        GomoThreeButtonDialog(
            onDialogDismiss = { },
            onConfirmSelectFirstClick = { },
            onConfirmSelectSecondClick = { },
            title = "",
            textMessage = "",
            onCancelClick = { },
            textSelectFirstButton = "activate option #1",
            textSelectSecondButton = "activate option #2"
        )
    }
}

/**
 * Two-button dialog with a gradient confirm button on top and a dark cancel button below. Both
 * paths dismiss before running their callback. The default labels are the close and cancel string
 * resources.
 */
@Composable
fun GomoTwoButtonDialog(
    onDialogDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    textMessage: String = "",
    onCancelClick: () -> Unit = {},
    textTopButton: String = stringResource(R.string.close_button),
    textBottomButton: String = stringResource(R.string.cancel_button),
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    textMessageStyle: TextStyle = typography.body1
) {
    val dialogShape: Shape = RoundedCornerShape(20.dp)
    val dialogModifier: Modifier = modifier.padding(20.dp)
    val dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = false
    )
    // The title composable is built only when there is a title. Otherwise null is passed, so
    // AlertDialog drops the title area; GomoThreeButtonDialog does not do this.
    val dialogTitle: (@Composable () -> Unit)? = if (title.isNotEmpty()) {
        {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.h4.copy(fontWeight = FontWeight.Normal),
            )
        }
    } else null

    AlertDialog(
        onDismissRequest = onDialogDismiss,
        buttons = {
            GradientButton(
                text = textTopButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onConfirmClick()
                }
            )
            FilledDarkButton(
                text = textBottomButton,
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 30.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    onDialogDismiss()
                    onCancelClick()
                }
            )
        },
        modifier = dialogModifier,
        title = dialogTitle,
        text = {
            val textStyle = if (title.isEmpty()) {
                // With no title, the message becomes the headline in h4 at normal weight, and any
                // textMessageStyle passed in is ignored. For example, title "" with
                // textMessageStyle = body2 still renders in h4.
                typography.h4.copy(fontWeight = FontWeight.Normal)
            } else {
                // Only when a title is present does the caller's textMessageStyle apply, which
                // defaults to body1.
                textMessageStyle
            }
            Text(
                text = textMessage,
                fontWeight = FontWeight.Normal,
                style = textStyle,
            )
        },
        shape = dialogShape,
        properties = dialogProperties
    )
}

/**
 * Preview of the no-title path. The message is rendered in h4 and there is no title area.
 */
@Composable
@Preview
fun GomoTwoButtonDialogNoTitlePreview() {
    GomoTheme {
        GomoTwoButtonDialog(
            onDialogDismiss = { },
            onConfirmClick = { },
            title = "",
            textMessage = "You have an active hotspot data available. Do you still want to activate a new data plan?",
            onCancelClick = { },
        )
    }
}

/**
 * Preview of the titled path. The title is centered in h4 and the message uses the default body1
 * style.
 */
@Composable
@Preview
fun GomoTwoButtonDialogPreview() {
    GomoTheme {
        GomoTwoButtonDialog(
            onDialogDismiss = { },
            onConfirmClick = { },
            onCancelClick = { },
            title = "Removal of backup numbers",
            textMessage = "You are about to remove all backup numbers of this SIM. " +
                    "Are you sure you want to continue?"
        )
    }
}
