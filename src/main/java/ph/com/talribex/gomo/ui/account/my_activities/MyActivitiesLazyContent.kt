/*
 * Supplies a lazy list's content as a plain function. The list has one top bar item first, then
 * one MyActivitiesItem row per activity, and each row forwards clicks to the given listener.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

internal class MyActivitiesLazyContent(
    private val activities: State<ActivityFilterResult?>,
    private val onItemClickListener: (ActivityItem) -> Unit,
    private val dirty: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            EndActivitiesTopBar()
        }
        // A null state or null data leaves only the top bar in the list.
        val data = activities.value?.data ?: ArrayList()
        lazyListScope.items(data) { item ->
            MyActivitiesItem(
                model = item,
                onItemClick = onItemClickListener
            )
        }
    }
}
