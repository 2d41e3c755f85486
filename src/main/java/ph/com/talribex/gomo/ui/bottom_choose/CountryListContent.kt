/*
 * Fills a lazy list with a title row, then one BottomText row per country from
 * CredentialValidator.countries. The row whose text equals currentSelected is marked as selected.
 * Tapping a row calls requestToHide with that country string.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import app.datetime.CredentialValidator
import ph.com.talribex.gomo.ui.components.BottomText

internal class CountryListContent(
    private val currentSelected: String,
    private val requestToHide: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item { BottomChooseTitle("Select Country") }
        val items = CredentialValidator.countries
        listScope.items(items.size, itemContent = { index: Int ->
            val item = items[index]
            BottomText(
                text = item,
                isSelected = currentSelected == item,
                onClick = remember(requestToHide, item) { CountryPickAction(requestToHide, item) }
            )
        })
    }
}
