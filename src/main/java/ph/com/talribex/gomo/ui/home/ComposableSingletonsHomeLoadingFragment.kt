/*
 * Holds four shared composable lambdas for the home loading view. Two render HomeLoadingScreen
 * directly, one renders it inside GomoTheme by calling the first, and one draws the logo centred
 * on a full-size column.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme

internal object ComposableSingletonsHomeLoadingFragment {
    val lambda1: @Composable () -> Unit = @Composable {
        HomeLoadingScreen()
    }
    val lambda2: @Composable () -> Unit = @Composable {
        // Reuses lambda1 so the themed and unthemed variants draw the same loading screen.
        GomoTheme {
            lambda1()
        }
    }
    val lambda3: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description leaves the logo unannounced by accessibility services,
            // treating it as decoration.
            Image(
                painter = painterResource(R.drawable.ic_gomo_logo),
                contentDescription = null
            )
        }
    }
    val lambda4: @Composable () -> Unit = @Composable {
        HomeLoadingScreen()
    }
}
