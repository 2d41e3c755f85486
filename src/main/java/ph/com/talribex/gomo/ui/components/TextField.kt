/*
 * Provides the app's rounded text field and a phone-number variant built on it. GoMoTextField
 * wraps a Material TextField with a separately drawn border whose colour updateBorderColor picks
 * from the enabled, error and focus state, and it can optionally swap in EmptyTextToolbar or
 * reject edits containing given characters. GoMoPhoneNumberTextField keeps its own digits-only
 * state, derives an error flag from the first digit, and renders through GomoNumberTransformation.
 * That transformation delegates to phoneNumberFilter, which inserts a four-character prefix and
 * spaces and maps cursor offsets between raw and shown text.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri400
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.AuxiliaryPeriLight100
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.TextPrimary800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

/**
 * Maximum number of raw digits the phone field stores and phoneNumberFilter renders; the offset
 * tables below are written around exactly this count.
 */
private const val PHONE_LENGTH = 10
@Composable
fun GoMoTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String? = null,
    isError: Boolean = false,
    pasteEnable: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    errorMessage: String? = null,
    disabledBorderColor: Color = auxiliaryPeri400,
    errorMessageModifier: Modifier = Modifier.padding(start = 20.dp, top = 10.dp),
    onFocusChange: (Boolean) -> Unit = {},
    readOnly: Boolean = false,
    specialInput: List<Char>? = null
) {
    val localSoftwareKeyboardController = LocalFocusManager.current
    // Holds the colour read by the overlay Box; it is recomputed on every recomposition rather
    // than only on change.
    var borderColorState = remember { mutableStateOf(auxiliaryPeri800) }
    // Written by onFocusChanged, so a focus change triggers a recomposition that feeds the new
    // border colour.
    var isFocusedState = remember { mutableStateOf(false) }
    // Transparent handle and highlight colours make selection handles and the selection background
    // invisible inside this field.
    val colors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.Transparent
    )
    // Without paste support the field gets a toolbar that never shows.
    val localTextToolbar: TextToolbar = if (pasteEnable) LocalTextToolbar.current else EmptyTextToolbar
    // Order of precedence comes from updateBorderColor: disabled wins over error, and error wins
    // over focus.
    borderColorState.value = updateBorderColor(
        enabled,
        isError,
        isFocusedState.value,
        disabledBorderColor
    )
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The border is a sibling Box sized to the text field's bounds, not a modifier on the
            // field itself.
            val (textFieldRef, borderRef) = createRefs()
            CompositionLocalProvider(
                LocalTextSelectionColors provides colors,
                LocalTextToolbar provides localTextToolbar
            ) {
                TextField(
                    enabled = enabled,
                    keyboardActions = keyboardActions,
                    maxLines = maxLines,
                    singleLine = singleLine,
                    readOnly = readOnly,
                    textStyle = TextStyle(letterSpacing = 0.1.sp),
                    keyboardOptions = keyboardOptions,
                    onValueChange = { text ->
                        if (specialInput == null || specialInput.none { text.contains(it) }) {
                            onValueChange(text)
                        }
                    },
                    value = value,
                    modifier = Modifier
                        .constrainAs(textFieldRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .fillMaxWidth()
                        .background(
                            color = AuxiliaryPeriLight100,
                            shape = RoundedCornerShape(20.dp)
                        )
                        .onFocusChanged {
                            // Focus is mirrored into local state first so the border reacts, then
                            // reported to the caller.
                            isFocusedState.value = it.isFocused
                            onFocusChange(it.isFocused)
                        },
                    label = {
                        if (!label.isNullOrEmpty()) {
                            Text(text = label,
                                color = auxiliaryPeri400,
                                fontSize = 16.sp,
                                style = typography.body2
                            )
                        }
                    },
                    placeholder = {
                        if (!placeholder.isNullOrEmpty()) {
                            Text(
                                text = placeholder,
                                color = auxiliaryPeri400,
                                fontSize = 16.sp,
                                style = typography.body2
                            )
                        }
                    },
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    visualTransformation = visualTransformation,
                    isError = isError,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = TextPrimary800,
                        disabledIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )
                // Linked to all four edges of the text field with fillToConstraints, so it exactly
                // overlays the field and draws a 2dp rounded border on top of it.
                Box(
                    modifier = Modifier
                        .constrainAs(borderRef) {
                            top.linkTo(textFieldRef.top)
                            bottom.linkTo(textFieldRef.bottom)
                            start.linkTo(textFieldRef.start)
                            end.linkTo(textFieldRef.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .border(
                            border = BorderStroke(
                                width = 2.dp,
                                color = borderColorState.value
                            ),
                            shape = RoundedCornerShape(20.dp)
                        )
                )
            }
        }
        // The message needs both a non-null text and isError; AnimatedVisibility animates it in
        // and out as isError flips.
        if (errorMessage != null) {
            AnimatedVisibility(visible = isError) {
                Text(
                    text = errorMessage,
                    modifier = errorMessageModifier,
                    color = error,
                    fontSize = 12.sp,
                    style = typography.body2
                )
            }
        }
    }
}

@Composable
fun GoMoPhoneNumberTextField(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = stringResource(R.string.msisdn_input_hit),
    keyboardActions: KeyboardActions = KeyboardActions(),
    errorMessage: String = stringResource(R.string.msisdn_input_number_invalid),
    errorMessageModifier: Modifier = Modifier.padding(top = 10.dp),
    isError: Boolean = false,
    initialValue: String = "",
    canUpdateInitialValue: Boolean = false,
    checkFirstNumber: Boolean = true,
    onFocusChange: (Boolean) -> Unit = {}
) {
    // remember keeps only the first initialValue; later changes reach the state only through the
    // line below.
    val phoneValue = remember { mutableStateOf(initialValue) }
    val inputFocus = remember { mutableStateOf(false) }
    // When enabled, this overwrites the state on every recomposition, so the caller must pass the
    // current text back as initialValue or typed digits are replaced.
    if(canUpdateInitialValue && initialValue.isNotEmpty()) phoneValue.value = initialValue
    val currentValue = phoneValue.value
    // The prefix is blanked out while the field is empty and unfocused.
     val number =
        GomoNumberTransformation(if (!inputFocus.value && phoneValue.value.isEmpty()) "    " else "+63 ")
    // Error when isError is set, or when checkFirstNumber is on and a non-empty value does not
    // start with '9'; for example "812" is an error and "912" is not.
    val hasError =
        !((!checkFirstNumber || phoneValue.value.isEmpty() || phoneValue.value[0] == '9') && !isError)
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    GoMoTextField(
        value = currentValue,
        onValueChange = {
            if(it.length <= PHONE_LENGTH){
                val trimIt = it.filter { char -> char.isDigit() }
                phoneValue.value = trimIt
                // The caller receives the same digits-only text that the field itself stores.
                onValueChange(trimIt)
            }
        },
        modifier = modifier,
        enabled = enabled,
        label = label,
        isError = hasError,
        visualTransformation = number,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        errorMessage = errorMessage,
        errorMessageModifier = errorMessageModifier,
        singleLine = true,
        maxLines = 1,
        onFocusChange = { focusState ->
            inputFocus.value = focusState
            onFocusChange(focusState)
        }
    )
}

/**
 * Preview renders an empty default field inside the app theme.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, widthDp = 500, heightDp = 720)
@Composable
fun PreviewGoMoTextField(){
    GomoTheme {
        GoMoTextField(value = "", onValueChange = {})
    }
}
/**
 * Formats the number to ### ### #### after the prefix
 *
 * @param number - string number
 * @param prefix - string prefix
 *
 * @return original text, transformed text
 */
fun phoneNumberFilter(
    number: AnnotatedString,
    prefix: String
): TransformedText {
    // Input beyond ten characters is cut to the first ten, so longer text never shows past the
    // last group.
    val trimmedText = if (number.text.length >= PHONE_LENGTH) number.text.substring(0..9) else number.text
    val prefixLength = prefix.length
    val annotatedString = buildAnnotatedString {
        append(prefix)
        for (i in trimmedText.indices) {
            append(trimmedText[i])
            // Adds a space after the 3rd and 6th digits only (i = 2 and 5); i = 8 is excluded, so
            // "9123456789" becomes prefix + "912 345 6789".
            if (i % 3 == 2 && i < 8) append(" ")
        }
    }

    val phoneNumberOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {

            return try {
                val firstOffset = when {
                    // Digits 0 to 2 shift only by the prefix; each later group shifts one more for
                    // each space before it. Offset 3 maps to 3 + 4 + 1 = 8, just before the fourth
                    // digit.
                    offset <= 2 -> offset + prefixLength
                    offset <= 5 -> offset + prefixLength + 1
                    offset <= 9 -> offset + prefixLength + 2
                    else -> prefixLength + PHONE_LENGTH + 2
                }

                firstOffset
            } catch (ex: Exception) {
                ex.printStackTrace()
                0
            }
        }
        override fun transformedToOriginal(offset: Int): Int {
            return when {
                // Transformed positions 0 to 3 are the prefix and map to raw offset 0; the bounds
                // assume a four-character prefix.
                offset <= 3 -> 0
                offset <= 7 -> offset - 4
                // Positions after a space subtract the prefix plus spaces passed, so shown offset
                // 8, just after the first space, maps to 8 - 5 = 3.
                offset <= 11 -> offset - 5
                offset <= 15 -> offset - 6
                else -> PHONE_LENGTH
            }
        }
    }

    return TransformedText(annotatedString, phoneNumberOffsetTranslator)
}


/**
 * Picks the border colour: the disabled colour whenever disabled, otherwise error, then focused,
 * then the default colour.
 */
private fun updateBorderColor(
    isEnabled: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    disabledBorderColor: Color = auxiliaryPeri400
): Color {
    return if (isEnabled){
        when {
            isError -> error
            isFocused -> auxiliarySeafoam800
            else -> auxiliaryPeri800
        }
    }else {
        disabledBorderColor
    }
}

/**
 * A text toolbar that never shows, so the field offers no copy or paste menu.
 */
object EmptyTextToolbar : TextToolbar {
    /**
     * Always reports Hidden because showMenu never displays anything.
     */
    override val status: TextToolbarStatus = TextToolbarStatus.Hidden

    override fun hide() = Unit

    /**
     * Ignores every request, so copy, paste, cut and select-all never become reachable from a
     * menu.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) = Unit
}

/**
 * Shows a phone number after prefix, grouped as ### ### #### (see phoneNumberFilter).
 */
class GomoNumberTransformation(private val prefix: String) : VisualTransformation {
    /**
     * Every call passes the stored prefix to phoneNumberFilter, so text and offsets share one
     * mapping.
     */
    override fun filter(text: AnnotatedString): TransformedText = phoneNumberFilter(text, prefix)
}
