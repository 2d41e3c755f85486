/*
 * Draws one row of a string choice list: the item at index becomes a BottomText, shown selected
 * when it equals currentSelected, and a click hands the item to requestToHide.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ph.com.talribex.gomo.ui.components.BottomText

internal class CommonLazyBottomChooseItemLambda(
  private val items: List<String>,
  private val currentSelected: String,
  private val requestToHide: (String) -> Unit
) {
  @Composable
  fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    val item = items[index]
    BottomText(item, isSelected = currentSelected == item) { requestToHide(item) }
  }
}
