package ph.com.talribex.gomo.ui.deeplink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Shows only a toolbar over a loading indicator. Back handling is left to the caller, and the
 * default does nothing.
 */
@Composable
fun DeeplinkEmailVerificationScreen(onBackClickListener: () -> Unit = {}) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            GoMoToolbar(title = "Email Verification", onBackClick = onBackClickListener)
            LoadingScreen()
        }
    }
}

/**
 * Uses the default no-op back handler, so the preview needs no navigation.
 */
@Preview
@Composable
private fun PreviewDeeplinkEmailVerificationScreen() {
    GomoTheme {
        DeeplinkEmailVerificationScreen()
    }
}
