package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.R

internal object `ComposableSingletons$TextFieldKt` {
  internal lateinit var `lambda-1`: @Composable () -> Unit

  init {
    // Null description marks the icon as decorative; the default tint applies.
    `lambda-1` = {
      Icon(painterResource(R.drawable.password_hide_icon), null)
    }
  }
}
