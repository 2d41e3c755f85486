/*
 * Shows a confirmation screen saying the SCR was verified, hosted by a Hilt fragment through a
 * ComposeView. The fragment handles back presses by popping the navigation stack down to
 * gomoHomeFragment and returning true. The screen's only action is a chat button, and the fragment
 * routes its click to goToChat.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.sim.goToChat
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.typography

@AndroidEntryPoint
class SCRVerifiedFragment : HiltBaseFragment() {
    override fun onBackPressed(): Boolean {
        // Pops up to gomoHomeFragment, so back skips every screen above it and returns to the
        // dashboard. (Popping to the nav_home graph would pop the dashboard too.)
        findNavController().popBackStack(R.id.gomoHomeFragment, inclusive = false)
        return true
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // context?.run returns null when the fragment has no context, so onCreateView then returns
        // no view.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        // Inside apply, context is the ComposeView's context, which is the
                        // fragment context passed to its constructor, so goToChat gets that
                        // context. The composable itself only calls the callback.
                        SCRVerifiedScreen(onChatClickedListener = { goToChat(context) })
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewSCRVerifiedScreen() {
    GomoTheme {
    }
}

/**
 * A stateless layout: a centred column with the image, title and message near the top and the chat
 * button at the bottom. Clicks go to onChatClickedListener, which does nothing by default.
 */
@Composable
fun SCRVerifiedScreen(
    onChatClickedListener:()->Unit = {},
) {
    Surface(modifier = Modifier.fillMaxWidth()) {

      Column( modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
          horizontalAlignment =  Alignment.CenterHorizontally) {
          Spacer(modifier = Modifier.height(150.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_scr_validation),
            contentDescription = "",
            modifier = Modifier.padding(start = 14.dp)
        )

        Spacer(modifier = Modifier.height(60.dp))

        Text(
            "Your SCR Has Been Verified",
            style = typography.h2.copy(textAlign = TextAlign.Center, lineHeight = 28.sp)
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            "If you have any questions, please contact us! ",
            modifier = Modifier.padding(horizontal = 10.dp),
            style = typography.body1.copy(fontSize = 18.sp, textAlign = TextAlign.Center)
        )
          // weight(1f) takes all the height left over in the Column, which pushes the button to
          // the bottom on any screen height.
          Spacer(modifier = Modifier.weight(1f))
          GradientButton("Chat with us", modifier = Modifier.padding(bottom = 40.dp),
              height = GomoButtonHeight.MEDIUM, onClick = onChatClickedListener)
    }

    }
}
