package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import ph.com.talribex.gomo.ui.theme.GomoTheme

@AndroidEntryPoint
class BottomActivityDateSelectFragment : BaseJustBottomSheetFragment() {

    private val args: BottomActivityDateSelectFragmentArgs by navArgs()

    /**
     * Starts false, so the sheet cannot be dragged until setDraggable(true) is called.
     */
    private var isDraggable = false

    override fun isDraggable() = isDraggable
    /**
     * Wraps the content, so the sheet is only as tall as the Compose screen inside it.
     */
    override fun getDisplayHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun setDraggable(isDraggable: Boolean) {
        this.isDraggable = isDraggable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null, so no view is created, when the fragment is not attached to a context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Non-numeric or missing strings reach the screen as null through
                        // toLongOrNull. On save, type 0 marks a start date and any other value an
                        // end date, so exactly one flag is true. A null date falls back to today
                        // at 00:00:00 or 23:59:59 local time. Leftover milliseconds are dropped by
                        // dividing by 1000.
                        BottomActivityDateSelectScreen(
                            selectedDate = args.selectedItem?.toLongOrNull(),
                            type = args.type.toMyActivitiesDateType(),
                            otherTime = args.otherTime?.toLongOrNull(),
                            onDismiss = {
                                dismiss()
                                findNavController().navigateUp()
                            },
                            onSaved = {
                                dismiss()
                                setFragmentResult(SELECT_ACTIVITY_DATE_KEY, bundleOf(
                                    SELECT_ACTIVITY_DATE_TYPE_START to (args.type == 0),
                                    SELECT_ACTIVITY_DATE_TYPE_END to (args.type != 0)
                                ).apply {
                                    // Without a picked date, fall back to the start or end of today in epoch seconds
                                    putString(SELECT_ACTIVITY_DATE_ITEM, it?.toString() ?: Calendar.getInstance().also { calendar ->
                                            if(args.type == 0) calendar.set(calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0)
                                            else calendar.set(calendar.get(Calendar.YEAR),  calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59)
                                        }
                                        .time
                                        .time
                                        .div(1000)
                                        .toString()
                                    )
                                })

                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Listeners must read the result under these same keys. ITEM holds epoch seconds as a string.
     */
    companion object {
        const val SELECT_ACTIVITY_DATE_ITEM = "select_activity_date_item"
        const val SELECT_ACTIVITY_DATE_KEY = "select_activity_date_key"
        const val SELECT_ACTIVITY_DATE_TYPE_END = "select_activity_date_type_end"
        const val SELECT_ACTIVITY_DATE_TYPE_START = "select_activity_date_type_start"
    }
}
