/*
 * Renders a labelled PIN entry: a white caption, a 10dp gap, then GomoOtpView bound to the
 * caller's pinText and callbacks, then an optional error line. GomoPinView keeps no state of its
 * own, so the caller must hold the PIN and pass each value from onOtpTextChange back in as
 * pinText.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun GomoPinView(
	pinText: String = "",
	modifier: Modifier = Modifier,
	label: String = "",
	pasteEnable: Boolean = false,
	isError: Boolean = false,
	errorMessage: String? = null,
	errorMessageModifier: Modifier = Modifier.padding(top = 10.dp),
	onOtpTextChange: (value: String) -> Unit,
	keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
	onFocusChanged: (FocusState) -> Unit = {}
) {

	Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {

		Text(
			text = label, color = Color.White, fontSize = 10.sp, style = typography.body2
		)

		Spacer(Modifier.height(10.dp))

		// The box size is fixed at 48dp and enabled is always true; only the paste, error, focus
		// and keyboard settings come from the caller.
		GomoOtpView(
			otpText = pinText,
			onOtpTextChange = onOtpTextChange,
			modifier = Modifier.fillMaxWidth(),
			containerSize = 48.dp,
			onFocusChanged = onFocusChanged,
			pasteEnable = pasteEnable,
			isError = isError,
			enabled = true,
			keyboardOptions = keyboardOptions
		)

		// The error text appears only when errorMessage is non-null and isError is true. With a
		// message set, toggling isError animates it in and out; with null, nothing is composed.
		if (errorMessage != null) {
			AnimatedVisibility(visible = isError) {
				Text(
					modifier = errorMessageModifier,
					text = errorMessage,
					color = error,
					fontSize = 12.sp,
					style = typography.body2
				)
			}
		}
	}
}

@Composable
@Preview
fun PreviewGomoPinView() {
	GomoTheme {
		// The preview uses every default: an empty label and PIN, no error and a no-op change
		// callback.
		GomoPinView(onOtpTextChange = {})
	}
}
