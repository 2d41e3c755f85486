/*
 * Fills a choice sheet's lazy list with a 16dp spacer followed by one row per string, each drawn
 * by one shared item renderer holding the items, selection and callback.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CommonLazyBottomChooseSheetLambda(
  private val items: List<String>,
  private val currentSelected: String,
  private val requestToHide: (String) -> Unit
) : Function1<LazyListScope, Unit> {
  override fun invoke(lazyListScope: LazyListScope) {
    // Leading header item above the choices
    lazyListScope.item {
      Spacer(modifier = Modifier.height(16.dp))
    }
    val itemContent = CommonLazyBottomChooseItemLambda(
      items,
      currentSelected,
      requestToHide
    )
    // Indexes run from 0 to items.size - 1, so an empty list shows only the spacer.
    lazyListScope.items(items.size) { index ->
      itemContent.invoke(this, index)
    }
  }
}
