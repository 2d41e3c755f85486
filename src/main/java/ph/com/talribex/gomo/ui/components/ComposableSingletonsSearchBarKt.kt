/*
 * Keeps one composable lambda that draws the baseline search icon. It has no content description,
 * and its Color.Unspecified tint leaves the drawable's own colours unchanged.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.R

internal object ComposableSingletonsSearchBarKt {
  internal lateinit var `lambda-1`: @Composable () -> Unit

  init {
    `lambda-1` = {
      Icon(painterResource(R.drawable.baseline_search_24), null, tint = Color.Unspecified)
    }
  }
}
