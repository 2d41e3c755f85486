/*
 * Draws one row of a lazy list of activity items: it looks up the item at the given index, renders
 * it with the shared click listener, and adds a fixed gap below it.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ActivityItemsContent {
    constructor(items: List<Any?>, onItemClickListener: (ActivityItem) -> Unit) {
        this.items = items
        this.onItemClickListener = onItemClickListener
    }

    private final val items: List<Any?>
    private final val onItemClickListener: (ActivityItem) -> Unit

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws if the entry is not an ActivityItem, and the lookup throws if the index
        // is outside the list.
        val item = items.get(index) as ActivityItem
        ActivityItemView(item, onItemClickListener)
        Spacer(Modifier.height(20.dp))
    }
}
