/*
 * Shows the inbox sort choices in a Compose bottom sheet dialog. The fragment reads the current
 * sort from the activity-scoped InboxViewModel when it composes, falling back to DATE, and on a
 * pick it writes the new sort back and dismisses. BottomInboxSortScreen holds no state of its own:
 * it lists every InboxSort value and reports the tapped one.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import app.di.HiltBottomSheetDialogFragment

/**
 * The sort sheet InboxFragment opens: picking an order sorts the inbox's messages and closes it.
 */
@AndroidEntryPoint
class BottomInboxSortFragment : HiltBottomSheetDialogFragment() {
    // The inbox's view model, which InboxFragment also takes from the activity.
    private val viewModel: InboxViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // currentSort.value is read directly rather than observed, so the bold row
                        // reflects the sort at composition time. A null value falls back to DATE,
                        // the same default as the screen's parameter.
                        BottomInboxSortScreen(viewModel.currentSort.value ?: InboxSort.DATE) { sort ->
                            viewModel.updateSort(sort)
                            // The sort is updated before dismissing, so the inbox already holds
                            // the new order when the sheet closes.
                            dismiss()
                        }
                    }
                }
            }
        }
}

/** One row per sort order; the current one in bold. */
@Composable
fun BottomInboxSortScreen(currentSort: InboxSort = InboxSort.DATE, onSortSelected: (InboxSort) -> Unit = {}) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        // values() yields the enum's declaration order. clickable comes before the vertical
        // padding, so the whole 15 dp band above and below the text is tappable.
        InboxSort.values().forEach { sort ->
            Text(
                sort.text,
                Modifier.fillMaxWidth().clickable { onSortSelected(sort) }.padding(vertical = 15.dp),
                style = typography.h4.copy(fontWeight = if (sort == currentSort) FontWeight.Bold else FontWeight.Normal)
            )
        }
    }
}
