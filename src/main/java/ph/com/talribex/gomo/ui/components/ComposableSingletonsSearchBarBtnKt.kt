/*
 * Holds one reusable composable lambda, built once when the object initialises, that draws
 * SearchBarBtn with its default arguments.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSearchBarBtnKt {
  internal lateinit var `lambda-1`: @Composable () -> Unit

  init {
    `lambda-1` = {
      SearchBarBtn()
    }
  }
}
