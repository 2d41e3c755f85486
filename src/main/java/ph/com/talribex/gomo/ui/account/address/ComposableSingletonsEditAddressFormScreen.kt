/*
 * Holds a composable lambda that places the edit-address form in a full-width column arranged from
 * the top.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

/**
 * Both state maps are created anew and empty whenever this lambda body runs.
 */
internal val editAddressFormContent: @Composable () -> Unit = {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    content = { EditAddressFormScreen(null, false, SnapshotStateMap(), SnapshotStateMap()) }
  )
}
