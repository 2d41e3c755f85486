/*
 * Builds a dismiss callback that hides the maximum-address notice by clearing its flag.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.runtime.MutableState

private fun onDismissRequest(showMaxAddAddress: MutableState<Boolean>): () -> Unit = {
    showMaxAddAddress.value = false
}
