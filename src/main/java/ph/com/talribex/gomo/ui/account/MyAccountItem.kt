/*
 * One account menu row: start and end icons, title, click action, optional sub-rows.
 */
package ph.com.talribex.gomo.ui.account

import androidx.annotation.DrawableRes

data class MyAccountItem(
    @DrawableRes val startIcon: Int,
    val title: String,
    @DrawableRes val endIcon: Int,
    val onClickListener: () -> Unit,
    val subItems: List<MyAccountSubItem> = emptyList(),
)
