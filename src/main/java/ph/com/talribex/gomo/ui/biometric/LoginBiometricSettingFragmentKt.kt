/*
 * Lays out a full-screen, vertically scrollable Compose screen: a toolbar, an illustration, a
 * centred message, then an enable button and a "Skip" button. The three caller-supplied lambdas
 * are wired to the toolbar's left icon and to the two buttons. Each lambda defaults to a no-op,
 * which lets the preview render the screen without any handlers. The only state the composable
 * holds is the remembered scroll position.
 */
package ph.com.talribex.gomo.ui.biometric

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

@Composable
internal fun LoginBiometricScreen(
    onEnableClickListener: () -> Unit = {},
    onSkipClickListener: () -> Unit = {},
    onBackClickListener: () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {

            // Only the left icon is wired here, and it calls onBackClickListener.
            GoMoToolbar(
                onLeftIconClickListener = onBackClickListener
            )

            Image(
                painter = painterResource(id = R.drawable.login_biometric),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 80.dp)
                    .fillMaxWidth()
            )

            // Modifier order matters here: the 100.dp top padding sits outside fillMaxWidth, and
            // the 20.dp horizontal padding is applied after it, so the text is inset from both
            // edges inside the full width.
            Text(
                text = stringResource(id = R.string.text_enforce_login_biometric_message),
                modifier = Modifier
                    .padding(top = 100.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = typography.body1
            )

            Spacer(modifier = Modifier.weight(1f))

            // The two padding calls stack: 20.dp above and below, plus 20.dp on each side.
            GradientButton(
                text = stringResource(id = R.string.text_enforce_login_biometric_enable),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 20.dp)
                    .padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onEnableClickListener
            )

            // The label is a literal string rather than a string resource, so it does not change
            // with the resource locale, unlike the texts above.
            FilledDarkButton(
                text = "Skip",
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onSkipClickListener
            )
        }
    }
}

@Preview
@Composable
private fun PreviewLoginBiometricScreen() {
    // Renders the screen inside GomoTheme with the default no-op listeners, so taps do nothing in
    // the preview.
    GomoTheme {
        LoginBiometricScreen()
    }
}
