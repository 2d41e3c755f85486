/*
 * Composable wrapper that draws BottomInboxSortScreen with its default arguments and adds nothing.
 */
package ph.com.talribex.gomo.ui.inbox

import androidx.compose.runtime.Composable

@Composable
internal fun bottomInboxSortFragmentLambda1() {
    BottomInboxSortScreen()
}
