/*
 * Pairs a screen name with a dismissed flag that always stays false.
 */
package app.feedback

import androidx.compose.runtime.Stable

@Stable
class ScreenItem(val name: String) {
    val dismissed: Boolean = false
}
