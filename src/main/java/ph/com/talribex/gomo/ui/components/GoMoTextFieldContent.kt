/*
 * Draws a themed Material text field inside a ConstraintLayout scope, pinned to the parent's top
 * and bordered in a colour read from shared state. Focus events go through FocusChangeHandler,
 * which writes the shared isFocused flag and then forwards it. Edits pass through
 * SpecialCharFilter before they reach onValueChange. The focus flag and the current value decide
 * where the label goes. It is the field's own label once there is text or focus; otherwise it is a
 * separate Text laid over the input area by LabelInputAreaConstraints. The caller owns value,
 * isFocused and borderColor, so a change to any of them redraws the field.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.mainPurple500
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.textFieldShape
import ph.com.talribex.gomo.ui.theme.typography

internal class GoMoTextFieldContent(
    private val scope: ConstraintLayoutScope,
    private val isFocused: MutableState<Boolean>,
    private val onFocusChange: (Boolean) -> Unit,
    private val inputArea: ConstrainedLayoutReference,
    private val value: String?,
    private val isError: Boolean,
    private val enabled: Boolean,
    private val label: String?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val placeholder: String?,
    private val readOnly: Boolean,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val labelArea: ConstrainedLayoutReference,
    private val borderColor: MutableState<Color>,
    private val specialInput: List<Char>?,
    private val onValueChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Running inside the scope makes constrainAs available to the modifiers below.
        with(scope) {
            val modifier = Modifier
                .border(2.dp, borderColor.value, textFieldShape)
                .fillMaxWidth()
                .onFocusChanged(remember(isFocused, onFocusChange) {
                    FocusChangeHandler(onFocusChange, isFocused)
                })
                .constrainAs(inputArea, TopToParentTopConstraint)
            // In the error state the text colour becomes error and a warning icon replaces any
            // trailing icon from the caller; the background is purpleDeep when enabled and
            // mainPurple500 otherwise.
            TextField(
                value = value ?: "",
                onValueChange = SpecialCharFilter(specialInput, onValueChange),
                modifier = modifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = typography.body2.copy(
                    color = if (isError) error else Color.White
                ),
                label = if (label != null && (!value.isNullOrEmpty() || isFocused.value)) {
                    // The field gets its own label only when label is non-null and there is text
                    // or focus. For example, an empty, unfocused field gets null here, and the
                    // overlay Text below shows the label instead.
                    TextFieldLabelContent(label)
                } else null,
                trailingIcon = if (isError) {
                    { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
                } else trailingIcon,
                placeholder = if (placeholder != null) {
                    TextFieldPlaceholderContent(placeholder)
                } else null,
                leadingIcon = leadingIcon,
                maxLines = maxLines,
                singleLine = singleLine,
                keyboardActions = keyboardActions,
                keyboardOptions = keyboardOptions,
                shape = textFieldShape,
                visualTransformation = visualTransformation,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = if (isError) error else Color.White,
                    disabledTextColor = Color.Gray,
                    backgroundColor = if (enabled) purpleDeep else mainPurple500,
                    cursorColor = auxiliarySeafoam800,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    trailingIconColor = error,
                    errorTrailingIconColor = error,
                    focusedLabelColor = Color.White,
                    unfocusedLabelColor = Color.White,
                    disabledLabelColor = Color.Gray,
                    errorLabelColor = Color.Gray,
                    placeholderColor = Color.White
                )
            )
            // While empty and unfocused, the label is drawn inside the input area
            if ((label != null && !isFocused.value) &&
                value.isNullOrEmpty()
            ) {
                // The overlay is vertically centred on the input area and aligned to its start
                // with a 16dp inset, so it appears where typed text would begin.
                Text(
                    text = label,
                    style = typography.caption,
                    modifier = Modifier
                        .constrainAs(labelArea, remember(inputArea) { LabelInputAreaConstraints(inputArea) })
                        .padding(start = 16.dp),
                    color = if (value.isNullOrEmpty()) Color.White else gray500,
                    lineHeight = 10.sp
                )
            }
        }
    }
}
