/*
 * Composable wrapper that draws InboxScreen with its default arguments and adds nothing.
 */
package ph.com.talribex.gomo.ui.inbox

import androidx.compose.runtime.Composable

@Composable
internal fun inboxScreenLambda1() {
    InboxScreen()
}
