/*
 * Builds a search row made of a text field and an underlined "Search" link that submits whatever
 * the field currently holds. SearchBar owns the query as saveable state. It forwards every edit to
 * the caller, and when the link is tapped it hands the query to onSearchClick and clears focus.
 * TextFieldWithoutContentPadding is a stateless wrapper: the caller supplies the value, while the
 * wrapper tracks focus itself to choose the border colour and decide whether the label appears. It
 * draws a BasicTextField inside Material's TextFieldDecorationBox so the caller can set the inner
 * padding.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.textFieldShape
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Only a tap on the link calls onSearchClick. keyboardActions go to the field unchanged, so an IME
 * action reaches onSearchClick only if the caller wires it that way.
 */
@Composable
fun SearchBar(
    onSearchClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit = {}
) {
    // rememberSaveable keeps the query through recreation such as a rotation. It starts as an
    // empty string, so tapping the link before typing submits "".
    val searchKey = rememberSaveable {
        mutableStateOf("")
    }
    val focusManager = LocalFocusManager.current
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (searchbar, searchText) = createRefs()
        // The field always shows searchKey, so the caller's onValueChange is only notified. It
        // cannot reject or rewrite the text.
        TextFieldWithoutContentPadding(
            value = searchKey.value,
            onValueChange = {
                searchKey.value = it
                onValueChange(it)
            },
            modifier = Modifier
                .constrainAs(searchbar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // The field ends 20dp before the link and uses fillToConstraints, so it takes
                    // whatever width is left once the link's own text width is placed.
                    end.linkTo(searchText.start, margin = 20.dp)
                    width = Dimension.fillToConstraints
                }
                .height(36.dp),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            placeholder = stringResource(id = R.string.search_placeholder),
            trailingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            contentPadding = PaddingValues(horizontal = 10.dp)
        )
        Text(
            text = "Search",
            textDecoration = TextDecoration.Underline,
            style = typography.h4.copy(auxiliarySeafoam800),
            modifier = Modifier
                .clickable {
                    // The query is read at tap time, so it always matches the text on screen.
                    // Clearing focus afterwards also switches the field's border back to the
                    // unfocused colour.
                    onSearchClick(searchKey.value)
                    focusManager.clearFocus()
                }
                .constrainAs(searchText) {
                    top.linkTo(parent.top)
                    // Linking the top to the parent and the bottom to the field's bottom centres
                    // the link vertically against the 36dp field.
                    bottom.linkTo(searchbar.bottom)
                    start.linkTo(searchbar.end)
                    end.linkTo(parent.end)
                }
        )
    }
}


@Preview
@Composable
fun PreviewSearchBar() {
    // The preview passes a no-op callback, so tapping the link only clears focus.
    SearchBar(onSearchClick = { })
}

/**
 * Stateless: the text shown is always the value argument, so the caller must feed each
 * onValueChange result back in or typing will have no visible effect.
 */
@Composable
fun TextFieldWithoutContentPadding(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFocusChange: (Boolean) -> Unit = {},
    textStyle: TextStyle = typography.body2,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(5.dp)
) {
    // The border colour is stored as remembered state but reassigned on every composition below,
    // so it always follows isFocused.
    val borderColor = remember { mutableStateOf(auxiliaryPeri800) }
    val isFocused = remember { mutableStateOf(false) }
    // A null placeholder leaves the decoration box's placeholder slot empty. When set, the
    // decoration box shows it only while value is empty.
    val placeHolderComposable: @Composable (() -> Unit)? = placeholder?.let {
        {
            Text(
                it,
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.5f),
                style = typography.body2
            )
        }
    }
    // The label appears only when there is text or the field has focus. For example, with label
    // "Name", empty text and no focus this yields null, so the field shows the placeholder instead
    // of a label.
    val labelComposable: @Composable (() -> Unit)? =
        label?.takeIf { value.isNotEmpty() || isFocused.value }?.let {
            {
                Text(
                    text = it,
                    fontSize = 10.sp,
                    color = gray500,
                    style = typography.caption
                )
            }
        }
    // Unfocused and disabled indicator lines are transparent, so the indicatorLine modifier below
    // draws only the focused or error line.
    val colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = Color.White,
        disabledTextColor = Color.Gray,
        backgroundColor = purpleDeep,
        cursorColor = auxiliarySeafoam800,
        disabledIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        trailingIconColor = error,
        errorTrailingIconColor = error,
        focusedLabelColor = Color.White,
        unfocusedLabelColor = Color.White,
        disabledLabelColor = Color.Gray,
        errorLabelColor = Color.Gray,
        placeholderColor = Color.White
    )

    // Focused fields get auxiliarySeafoam800, unfocused ones auxiliaryPeri800. Because this runs
    // during composition, a focus change recomposes and updates the border.
    borderColor.value = (if (isFocused.value) auxiliarySeafoam800 else auxiliaryPeri800)
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource goes to the field, the indicator line and the decoration box, so
    // all three react to one focus state. singleLine with maxLines 1 keeps the text on one line.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .border(
                width = 2.dp,
                color = borderColor.value,
                shape = textFieldShape
            )
            .fillMaxWidth()
            .onFocusChanged {
                // Local focus state is written before the caller's onFocusChange is invoked, so
                // the caller sees the same value that drives the border and label.
                isFocused.value = it.isFocused
                onFocusChange(isFocused.value)
            }
            .background(colors.backgroundColor(enabled).value, textFieldShape)
            .let { with(TextFieldDefaults) { it.indicatorLine(enabled, isError, interactionSource, colors) } }
            .defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = TextFieldDefaults.MinHeight
            ),
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        decorationBox = @Composable { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                visualTransformation = visualTransformation,
                innerTextField = innerTextField,
                placeholder = placeHolderComposable,
                label = labelComposable,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                singleLine = true,
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = colors,
                contentPadding = contentPadding
            )
        }
    )
}
