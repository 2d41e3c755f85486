/*
 * Renders three tappable, read-only selector boxes for a Compose screen. Each draws a bordered box
 * that calls onClickListener on tap only while enabled. When text is null or empty the label fills
 * the box as a placeholder; otherwise the label shows as a small caption with the value. An error
 * message animates in below when isError is true. All three call updateBorderColor on every
 * recomposition to pick the border colour. ClickToChooseText lays out a Surface and Row with a
 * text link or icon on the right, while the other two overlay a label on a disabled TextField
 * inside a ConstraintLayout.
 */
package ph.com.talribex.gomo.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri400
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.gradientPink2
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.mainPurple500
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.textFieldShape
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Selector built from a Surface and a Row. The left column holds the label and value, and the
 * right end holds either the underlined chooseText link or the chooseIcon. The min size comes from
 * TextFieldDefaults, so an empty box is as large as a Material text field.
 */
@Composable
fun ClickToChooseText(
    label: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    chooseText: String? = null,
    @DrawableRes chooseIcon: Int = R.drawable.ic_arrow_down_up,
    onClickListener: () -> Unit = {},
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    errorMessageModifier: Modifier = Modifier
        .padding(start = 20.dp, top = 10.dp)
) {
    // The remembered start value is overwritten on the next line during every recomposition, so
    // the colour always tracks the current enabled and isError arguments. For example,
    // enabled=false with isError=true gives auxiliaryPeri400, not error.
    var borderColor by remember { mutableStateOf(auxiliaryPeri800) }
    borderColor = updateBorderColor(enabled, isError)
    val minWidth = TextFieldDefaults.MinWidth
    val minHeight = TextFieldDefaults.MinHeight

    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // The enabled check sits inside the click lambda rather than in clickable's own enabled
        // flag. A disabled box therefore still takes the tap but never calls onClickListener.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = 2.dp, color = borderColor, shape = textFieldShape)
                .clickable { if (enabled) onClickListener() }
                .defaultMinSize(
                    minWidth = minWidth,
                    minHeight = minHeight
                ),
            color = if (enabled) mainPurple800 else mainPurple500
        ) {
            // Padding depends on whether a value is present. An empty text gets 16dp on every
            // side, so the lone label sits centred. A value gets 6dp top and 10dp bottom to make
            // room for the caption line above it.
            Row(
                modifier = Modifier
                    .background(color = if (enabled) purpleDeep else mainPurple500)
                    .padding(
                        if (text.isNullOrEmpty()) {
                            PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                        } else {
                            PaddingValues(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 10.dp)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all width left after the spacer and the
                // trailing link or icon, so the trailing item keeps its natural size.
                Column(modifier = Modifier.weight(1f)) {
                    // The grey caption appears only when a value exists. With null or empty text
                    // the label moves down to become the main white line instead.
                    if (!text.isNullOrEmpty()) {
                        Text(
                            text = label,
                            style = typography.caption.copy(color = Color.Gray),
                        )
                    }
                    // This spacer is emitted in both cases, so an empty box still has 2dp above
                    // the placeholder line.
                    Spacer(modifier = Modifier.height(2.dp))
                    // Example: label="Birthday" with text=null shows only "Birthday" here. With
                    // text="Jan 1" it shows "Jan 1", with "Birthday" as the caption above.
                    MiddleEllipsisText(
                        text = if (!text.isNullOrEmpty()) text else label,
                        style = typography.caption,
                        lineHeight = 10.sp,
                        color = Color.White,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))

                // Any non-null chooseText, even an empty one, replaces the icon. The icon appears
                // only when chooseText is null.
                if (chooseText != null) {
                    Text(
                        text = chooseText,
                        style = typography.subtitle2.copy(textDecoration = TextDecoration.Underline),
                        lineHeight = 10.sp,
                        maxLines = 1,
                        color = auxiliarySeafoam800
                    )
                } else {
                    // The icon tint depends only on enabled; an error state does not change it.
                    Icon(
                        painterResource(chooseIcon),
                        contentDescription = null,
                        tint = if (enabled) gradientPink2 else auxiliaryPeri400
                    )
                }
            }
        }
    }
    // This AnimatedVisibility is emitted after the Column, not inside it, so where the message
    // lands depends on the layout the caller places this composable in. Nothing shows when
    // errorMessage is null, even if isError is true.
    AnimatedVisibility(visible = isError) {
        errorMessage?.let {
            Text(
                text = errorMessage,
                modifier = errorMessageModifier,
                lineHeight = 12.sp,
                style = typography.body2,
                color = error
            )
        }
    }
}

/**
 * Same structure as ClickToShowBottomText, except the trailing icon comes from chooseIcon. The
 * TextField's floating label is shown whenever text is non-empty, even if label itself is empty.
 */
@Composable
fun ClickToChooseText1(
    label: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    @DrawableRes chooseIcon: Int = R.drawable.ic_arrow_down_up,
    onClickListener: () -> Unit = {},
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    errorMessageModifier: Modifier = Modifier
        .padding(start = 20.dp, top = 10.dp)
) {
    var borderColor by remember { mutableStateOf(auxiliaryPeri800) }
    borderColor = updateBorderColor(enabled, isError)

    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Border, click handling and background sit on the ConstraintLayout container. The inner
        // TextField is disabled and read-only and its onValueChange ignores input, so it only
        // displays the value.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = 2.dp, color = borderColor, shape = textFieldShape)
                .clickable { if (enabled) onClickListener() }
                .background(color = if (enabled) purpleDeep else mainPurple500)
        ) {
            // labelText is pinned to the top, bottom and start of textField, which centres the
            // overlaid label vertically over the field.
            val (textField, labelText) = createRefs()
            // A null text is shown as an empty value. The field's own floating label is supplied
            // only when text is non-empty. When text is empty, the separate Text below draws the
            // label instead.
            TextField(
                value = text ?: "",
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(textField) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                enabled = false,
                readOnly = true,
                textStyle = typography.body2.copy(color = if (isError) error else Color.White),
                label = if (!text.isNullOrEmpty()) {
                    { Text(text = label) }
                } else null,
                trailingIcon = {
                    Icon(
                        painterResource(chooseIcon),
                        contentDescription = null,
                        tint = if (enabled) gradientPink2 else auxiliaryPeri400
                    )
                },
                singleLine = true,
                shape = textFieldShape,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = if (isError) error else Color.White,
                    disabledTextColor = Color.Gray,
                    backgroundColor = if (enabled) purpleDeep else mainPurple500,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = auxiliarySeafoam800,
                    focusedLabelColor = Color.White,
                    unfocusedLabelColor = Color.White,
                    errorLabelColor = Color.Gray,
                    placeholderColor = Color.White,
                    trailingIconColor = error,
                    errorTrailingIconColor = error,
                    disabledLabelColor = Color.Gray
                )
            )
            // Label stands in for the empty value inside the field
            if (text.isNullOrEmpty()) {
                // The 16dp start padding offsets the overlay from the field's left edge, since it
                // is constrained to the field's start rather than its text area.
                Text(
                    text = label,
                    modifier = Modifier
                        .constrainAs(labelText) {
                            top.linkTo(textField.top)
                            bottom.linkTo(textField.bottom)
                            start.linkTo(textField.start)
                        }
                        .padding(start = 16.dp, end = 30.dp),
                    lineHeight = 10.sp,
                    maxLines = 1,
                    color = if (text.isNullOrEmpty()) Color.White else gray500,
                    style = typography.caption
                )
            }
        }
        // Here the error message is inside the Column, so it appears directly under the box and is
        // indented by errorMessageModifier.
        AnimatedVisibility(visible = isError) {
            errorMessage?.let {
                Text(
                    text = errorMessage,
                    modifier = errorMessageModifier,
                    lineHeight = 12.sp,
                    style = typography.body2,
                    color = error
                )
            }
        }
    }
}

/**
 * Selector with a fixed arrow icon. The floating label needs both a non-empty text and a non-empty
 * label. For example, label="" with text="Family" shows just the value with no label slot.
 */
@Composable
fun ClickToShowBottomText(
    label: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    onClickListener: () -> Unit = {},
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    errorMessageModifier: Modifier = Modifier
        .padding(start = 20.dp, top = 10.dp)
) {
    var borderColor by remember { mutableStateOf(auxiliaryPeri800) }
    borderColor = updateBorderColor(enabled, isError)
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = 2.dp, color = borderColor, shape = textFieldShape)
                .clickable { if (enabled) onClickListener() }
                .background(color = if (enabled) purpleDeep else mainPurple500)
        ) {
            // Same constraint setup as the other TextField variant: the label overlay is tied to
            // the field so it is vertically centred on it.
            val (textField, labelText) = createRefs()
            // Colours switch on isError for the value text, while the background switches on
            // enabled. The trailing icon's own tint, taken from enabled, is what draws the icon.
            TextField(
                value = text ?: "",
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(textField) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                enabled = false,
                readOnly = true,
                textStyle = typography.body2.copy(color = if (isError) error else Color.White),
                label = if (!text.isNullOrEmpty() && label.isNotEmpty()) {
                    { Text(text = label) }
                } else null,
                trailingIcon = {
                    Icon(
                        painterResource(R.drawable.ic_arrow_down_up),
                        contentDescription = null,
                        tint = if (enabled) gradientPink2 else auxiliaryPeri400
                    )
                },
                singleLine = true,
                shape = textFieldShape,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = if (isError) error else Color.White,
                    disabledTextColor = Color.Gray,
                    backgroundColor = if (enabled) purpleDeep else mainPurple500,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = auxiliarySeafoam800,
                    focusedLabelColor = Color.White,
                    unfocusedLabelColor = Color.White,
                    errorLabelColor = Color.Gray,
                    placeholderColor = Color.White,
                    trailingIconColor = error,
                    errorTrailingIconColor = error,
                    disabledLabelColor = Color.Gray
                )
            )
            // Label stands in for the empty value inside the field
            if (text.isNullOrEmpty()) {
                // Drawn only when text is null or empty, so the label acts as the placeholder at
                // caption size inside the field.
                Text(
                    text = label,
                    modifier = Modifier
                        .constrainAs(labelText) {
                            top.linkTo(textField.top)
                            bottom.linkTo(textField.bottom)
                            start.linkTo(textField.start)
                        }
                        .padding(start = 16.dp, end = 30.dp),
                    lineHeight = 10.sp,
                    maxLines = 1,
                    color = if (text.isNullOrEmpty()) Color.White else gray500,
                    style = typography.caption
                )
            }
        }
        // errorMessage must be non-null as well as isError true for any message to appear.
        AnimatedVisibility(visible = isError) {
            errorMessage?.let {
                Text(
                    text = errorMessage,
                    modifier = errorMessageModifier,
                    lineHeight = 12.sp,
                    style = typography.body2,
                    color = error
                )
            }
        }
    }
}

/**
 * The order of the branches sets the priority. Disabled wins over error, so enabled=false,
 * isError=true gives auxiliaryPeri400. enabled=true, isError=true gives error, and enabled=true,
 * isError=false gives auxiliaryPeri800.
 */
private fun updateBorderColor(isEnabled: Boolean, isError: Boolean) = when {
    !isEnabled -> auxiliaryPeri400
    isError -> error
    else -> auxiliaryPeri800
}

/**
 * Previews the filled state: because text is set, the label moves into the TextField's floating
 * label and the overlay is skipped.
 */
@Preview
@Composable
fun PreviewClickToShowBottomText() {
    GomoTheme {
        ClickToShowBottomText(
            label = "Purpose of your travel",
            text = "Family Travel (Extra Baggage)"
        )
    }
}

/**
 * Previews the empty state: with no text, "Birthday" is the main line, and the "Choose" link
 * replaces the trailing icon.
 */
@Preview
@Composable
fun PreviewClickToChooseText() {
    GomoTheme {
        ClickToChooseText(
            label = "Birthday",
            chooseText = "Choose",
        )
    }
}
