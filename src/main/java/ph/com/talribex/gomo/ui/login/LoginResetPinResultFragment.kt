/*
 * Shows the outcome of a PIN reset as a full-screen Compose view hosted in a Hilt fragment. The
 * fragment reads the `result` navigation argument and maps it to an image, a message and a button
 * label. It hands these to `LoginResetPinResultScreen`, which holds no state of its own and only
 * lays them out. The button is the single exit this class provides: it pops the back stack up to
 * and including the login destination.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.HiltBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

@AndroidEntryPoint
class LoginResetPinResultFragment : HiltBaseFragment() {

    /**
     * Resolved lazily from the fragment arguments through
     * `LoginResetPinResultFragmentArgs.fromBundle`, so a missing or null `result` throws the first
     * time `args` is read inside `setContent`.
     */
    private val args by navArgs<LoginResetPinResultFragmentArgs>()

    /**
     * Returns true without navigating, so back presses do not leave this screen through this
     * method.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // If the fragment is not attached, `context` is null and the view returned is null.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The button pops inclusively to `R.id.loginFragment`, so the login screen
                        // is removed too and the user returns to whatever lies beneath it.
                        LoginResetPinResultScreen(
                            resourceImage = when (args.result) {
                                // Only SUCCESSFUL gets the success image; every other value,
                                // SAME_PIN included, shows the failed image.
                                UpdatePinResult.SUCCESSFUL -> R.drawable.login_pin_reset_successful
                                else -> R.drawable.login_pin_reset_failed
                            },
                            resultText = when (args.result) {
                                UpdatePinResult.SUCCESSFUL -> ("Your PIN was successfully reset.").orEmpty()
                                // SAME_PIN is the one case read from string resources;
                                // `stringResource` is composable, so this mapping must stay inside
                                // `setContent`.
                                UpdatePinResult.SAME_PIN -> stringResource(R.string.same_pin_error)
                                else -> "Your PIN has been reset failed."
                            },
                            buttonText = when (args.result) {
                                // A successful reset labels the button "Log in", and every other
                                // result labels it "Back", but both labels run the same pop
                                // action.
                                UpdatePinResult.SUCCESSFUL -> ("Log in").orEmpty()
                                else -> ("Back").orEmpty()
                            },
                            onClickButton = {
                                findNavController().popBackStack(R.id.loginFragment, true)
                            }
                        )
                    }
                }
            }
        }
    }
}

/** Result of a PIN reset: an image, one line of text and one button. */
@Composable
fun LoginResetPinResultScreen(
    @DrawableRes resourceImage: Int = R.drawable.login_pin_reset_successful,
    resultText: String = "",
    buttonText: String = "",
    onClickButton: () -> Unit = {}
) {
    // The padded column fills the surface and is centred both ways, so the image, text and button
    // sit as one block in the middle of the screen.
    GomoSurface(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The second argument is an empty string, so no text is given for the image.
            GoMoPngImage(resourceImage, "")
            Spacer(Modifier.height(40.dp))
            // The text is centred so that messages longer than one line stay aligned under the
            // image.
            Text(text = resultText, style = typography.h2, textAlign = TextAlign.Center)
            Spacer(Modifier.height(40.dp))
            GradientButton(text = buttonText, height = GomoButtonHeight.MEDIUM, onClick = onClickButton)
        }
    }
}
