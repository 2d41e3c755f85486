/*
 * Renders a one-time code as a row of character cells drawn in the decoration box of a single
 * BasicTextField, whose own text is never drawn because the box does not call the inner text
 * field. The caller owns the code: GomoOtpView shows otpText, filters each edit in onValueChange
 * and reports the result through onOtpTextChange, so a keystroke appears only once the caller
 * passes the new string back. CharView draws one cell per index in the style chosen by the type
 * constants. GomoOtpView picks each cell's colors from enabled, isError, focus and how many
 * characters are filled.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.runtime.CompositionLocalProvider
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.disabled
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.mainPurple500
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * CharView gives every type except BORDER only a fixed width, and adds a line only for UNDERLINE,
 * so this value shows bare characters.
 */
const val OTP_VIEW_TYPE_NONE = 0

/**
 * -________, a simple line under char TextView
 *
 */
const val OTP_VIEW_TYPE_UNDERLINE = 1

/**
 * -_________-, a simple Box for char TextView
 *
 */
const val OTP_VIEW_TYPE_BORDER = 2

/**
 * Shows the character of text at index, or an empty cell once index is past the end of text; in
 * password mode every filled cell shows passwordChar instead.
 */
@Composable
private fun CharView(
    index:Int,
    text:String,
    bordColor: Color,
    charSize: TextUnit,
    containerSize: Dp,
    textColor: Color = white,
    type: Int = OTP_VIEW_TYPE_UNDERLINE,
    charBackground: Color = Color.Transparent,
    password: Boolean = false,
    passwordChar: String = ""
) {
    // Border cells are square at containerSize, while other types fix only the width and let the
    // height follow the text.
    val baseModifier = when (type) {
        OTP_VIEW_TYPE_BORDER -> Modifier
                .size(containerSize)
                .border(2.dp, bordColor, shapes.medium)
                .padding(bottom = 2.dp)
        else -> Modifier.width(containerSize)
    }

    val componentModifier = baseModifier.background(charBackground)
    // Example: with text "12", index 2 gets "" and index 1 gets "2", or passwordChar when password
    // is set.
    val charValue = if (index >= text.length) "" else if(password) passwordChar else text[index].toString()

    val innerComponent = @Composable {
        val validSizeModifier = componentModifier.wrapContentHeight()
        val textColorStyle = typography.body1.copy(color = textColor)
        Text(charValue, validSizeModifier, color = Color.Unspecified,
                fontSize = charSize, textAlign = TextAlign.Center, style = textColorStyle)

        // The underline sits 2.dp below the character, is 1.dp thick and spans the full cell
        // width.
        if (type == OTP_VIEW_TYPE_UNDERLINE) {
            Spacer(modifier = Modifier
                    .height(2.dp))
            Box(modifier = Modifier
                    .background(bordColor)
                    .height(1.dp)
                    .width(containerSize))
        }
    }

    Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        innerComponent()
    }
}

/**
 * OTP View: a row of character cells driven by a hidden text field.
 */
@Composable
fun GomoOtpView(
    otpText:String,
    onOtpTextChange:(String) -> Unit,
    modifier: Modifier = Modifier,
    bordColor: Color = auxiliaryPeri800,
    textColor: Color = white,
    disEnabledBordColor: Color = disabled,
    charBackground: Color = Color.Transparent,
    disEnabledCharBackground: Color = mainPurple500,
    charSize: TextUnit = 16.sp,
    containerSize: Dp = 2 * charSize.value.dp,
    otpCount: Int = 6,
    type: Int = OTP_VIEW_TYPE_BORDER,
    isError: Boolean = false,
    pasteEnable: Boolean = false,
    enabled: Boolean = true,
    password:Boolean = false,
    passwordChar:String = "•",
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    onFocusChanged: (FocusState) -> Unit = {},
) {

    // When pasteEnable is false, the field below is given EmptyTextToolbar in place of the
    // platform toolbar.
    val textToolbar = if (pasteEnable) LocalTextToolbar.current else EmptyTextToolbar
    // Set only by the focus callback below and used only to pick the highlight color of the active
    // cell.
    var isFocused by remember { mutableStateOf(false) }

    // Holds the last text seen by onValueChange, and starts again from otpText whenever the caller
    // changes it, so a digit typed again after the caller cleared the code is not dropped.
    var beforeText by remember(otpText) {mutableStateOf(otpText)}

    CompositionLocalProvider(
            LocalTextToolbar provides textToolbar
    ) {

        // The selection is rebuilt at the end of otpText on every recomposition, so the cursor
        // always sits after the last character.
        BasicTextField(
                value = TextFieldValue(
                        text = otpText,
                        selection = TextRange(otpText.length)
                ),
                onValueChange = { it:TextFieldValue ->
                    var text = it.text
                    if( text == beforeText ){
                        // Skips callbacks whose text matches the last text seen, such as changes
                        // that only move the selection.
                        return@BasicTextField
                    }else{
                        beforeText = text
                    }

                    val condition = if(text.isNotEmpty()){
                        val lastChar = text.last()
                        // Only the last character is tested, which is the one just typed since the
                        // cursor is kept at the end.
                        !(lastChar in '0'..'9')
                    }else{
                        false
                    }

                    if( condition ){
                        // Example: "12a" is trimmed to "12" and reported; this branch does not
                        // apply the otpCount length limit.
                        text = text.subSequence(0,text.length-1).toString()
                    }else{
                        // Text longer than otpCount is dropped without calling onOtpTextChange, so
                        // with otpCount 6 a seventh digit leaves the code unchanged, although
                        // beforeText already holds the longer text.
                        if(text.length>otpCount){
                            return@BasicTextField
                        }
                    }
                    onOtpTextChange.invoke(text)
                },
                modifier = modifier
                        .onFocusChanged { it ->
                            isFocused = it.isFocused
                            // The local flag is updated before the caller's callback, so the cell
                            // highlight follows focus even if the caller ignores it.
                            onFocusChanged(it)
                        },
                enabled = enabled,
                readOnly =false,
                keyboardOptions = keyboardOptions,
                singleLine = false,
                decorationBox = {
                    Row(modifier = Modifier,
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween) {

                        // The number of cells comes from otpCount, not from otpText, so unfilled
                        // slots are still drawn.
                        for (i in 0 until otpCount) {
                            // Precedence: the disabled color wins over the error color, which wins
                            // over the focus highlight.
                            val charBordColor:Color = if(!enabled){
                                disEnabledBordColor
                            }else if(isError){
                                error
                            }else{
                                // Marks the next cell to fill, or the last cell once the code is
                                // full. Example with otpCount 6: "123" highlights index 3, and
                                // "123456" highlights index 5.
                                if ( (otpText.length == i) || (otpText.length == otpCount && i == otpCount - 1) ) {
                                    if(isFocused) auxiliarySeafoam800 else bordColor
                                } else {
                                    bordColor
                                }
                            }

                            // This local shadows the textColor parameter; the error color applies
                            // even when the view is disabled.
                            val textColor:Color = if(isError) error else textColor

                            CharView(
                                    index = i,
                                    text = otpText,
                                    bordColor = charBordColor,
                                    charSize = charSize,
                                    containerSize = containerSize,
                                    textColor = textColor,
                                    type = type,
                                    charBackground = if(enabled) charBackground else disEnabledCharBackground,
                                    password = password,
                                    passwordChar = passwordChar
                            )

                            // Puts a 2.dp gap between neighboring cells and none after the last
                            // one.
                            if (i != otpCount - 1) Spacer(Modifier.width(2.dp))
                        }
                    }
                },
        )

    }
}

/**
 * Preview of a full, disabled, underlined code with light gray cell backgrounds; the state holder
 * lets edits flow back into the view.
 */
@Preview()
@Composable
fun PreviewGomoOtpView(){
    GomoTheme {
        val viewState = remember { mutableStateOf("123456") }
        GomoOtpView(otpText = viewState.value, onOtpTextChange = { viewState.value = it }, enabled = false,type = OTP_VIEW_TYPE_UNDERLINE
        , disEnabledCharBackground = Color.LightGray)
    }
}
