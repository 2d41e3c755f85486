/*
 * Nested account row; end icon defaults to a forward arrow, click handler to a no-op.
 */
package ph.com.talribex.gomo.ui.account

import androidx.annotation.DrawableRes
import ph.com.talribex.gomo.R

data class MyAccountSubItem(
    val title: String,
    @DrawableRes val endIcon: Int = R.drawable.ic_arrow_white_forward,
    val onClickListener: () -> Unit = {},
)
