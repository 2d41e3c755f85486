/*
 * Holds composable lambdas for the saved-address screen: two fixed-height spacers that can serve
 * as lazy-list item content, and one that shows the screen.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val savedAddressSmallSpacer: @Composable LazyItemScope.() -> Unit = {
  Spacer(modifier = Modifier.height(30.dp))
}

/**
 * Gives 80 dp of vertical space, against 30 dp for the smaller spacer.
 */
internal val savedAddressLargeSpacer: @Composable LazyItemScope.() -> Unit = {
  Spacer(modifier = Modifier.height(80.dp))
}

internal val savedAddressContent: @Composable () -> Unit = {
  SavedAddressScreen()
}
