/*
 * Defines the home loading composable, which draws an empty Surface that fills all available
 * space, plus a preview.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ph.com.talribex.gomo.ui.theme.GomoTheme

@Composable
fun HomeLoadingScreen() {

    Surface(modifier = Modifier.fillMaxSize()) {

    }

}

@Preview
@Composable
private fun PreviewHomeLoadingScreen() {
    // The preview body is empty, so HomeLoadingScreen itself is not shown in it.
    GomoTheme {

    }
}
