/*
 * Holds a composable lambda that calls the edit-address screen with no arguments.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.Composable

internal val editAddressContent: @Composable () -> Unit = {
  EditAddressScreen()
}
