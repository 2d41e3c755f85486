/*
 * Wraps the Material pull-to-refresh indicator in the app's white background and red spinner,
 * passing refreshing, state and modifier through unchanged. The file-level opt-in is required
 * because that API is experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ph.com.talribex.gomo.ui.components

import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.white

@Composable
fun GoMoPullRefreshIndicator(refreshing: Boolean, state: PullRefreshState, modifier: Modifier = Modifier) {
	PullRefreshIndicator(refreshing, state, modifier, backgroundColor = white, contentColor = red)
}
