/*
 * Holds two composable lambdas. The first draws a plus sign in subtitle1 text. The second draws a
 * left-corner SmallDarkButton with a no-op click and uses the first lambda as its content.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ph.com.talribex.gomo.ui.theme.typography

internal object `ComposableSingletons$SmallDarkButtonKt` {
  internal lateinit var `lambda-1`: @Composable () -> Unit

  internal lateinit var `lambda-2`: @Composable () -> Unit

  init {
    `lambda-1` = {
      Text("+", style = typography.subtitle1)
    }
    `lambda-2` = {
      SmallDarkButton(SmallDarkButtonType.LeftCorner, {}) {
        // Here lambda-1 is read through the object when the button's content is drawn. Because
        // init assigns it before lambda-2, it is already set.
        `ComposableSingletons$SmallDarkButtonKt`.`lambda-1`()
      }
    }
  }
}
