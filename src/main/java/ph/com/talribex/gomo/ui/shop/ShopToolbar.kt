package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The shop screens' toolbar: a back icon when [onBackClick] is given, the title, and the cart icon
 * with the number of items in the cart.
 */
@Composable
fun ShopToolbar(
    onShopCartClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    title: String = "",
    totalQuantity: Int = 0,
) {
    GoMoToolbar(
        modifier = modifier,
        title = title,
        hideBackIcon = onBackClick == null,
        onLeftIconClickListener = { onBackClick?.invoke() },
        rightContent = {
            IconButton(onClick = onShopCartClick) {
                Box {
                    Icon(painterResource(R.drawable.ic_cart), contentDescription = null)
                    if (totalQuantity > 0) Text("$totalQuantity", Modifier.align(Alignment.TopEnd), style = typography.caption)
                }
            }
        },
    )
}
