/*
 * Shows a bottom sheet where the user picks a start or end date, and hands the choice back to the
 * caller as a fragment result. The fragment reads its navigation arguments and builds a Compose
 * screen. On Apply it writes the chosen time under SELECT_ACTIVITY_DATE_KEY, or a start-of-today
 * or end-of-today fallback, and then navigates up. The screen keeps the chosen time in Compose
 * state and checks each pick against the other bound. It wraps a platform DatePicker that reports
 * the picked day as a Date. Times passed between these layers are epoch seconds, converted to and
 * from milliseconds where a Date is built or read.
 */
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
import app.di.HiltBottomSheetDialogFragment
import java.util.Calendar
import ph.com.talribex.gomo.ui.theme.GomoTheme
import android.annotation.SuppressLint
import android.widget.DatePicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.feedback.ToastManager
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesDateType.END
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesDateType.START
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography
import java.util.Date

/**
 * The caller passes selectedItem and otherTime as epoch-second strings or null. It passes type 0
 * for a start date and any other value for an end date.
 */
@AndroidEntryPoint
class BottomActivityDateSelectFragment : HiltBottomSheetDialogFragment() {

    /**
     * Parsed lazily from the fragment arguments by navArgs; fromBundle throws if the selectedItem
     * or otherTime key is absent.
     */
    private val args: BottomActivityDateSelectFragmentArgs by navArgs()

    /**
     * Starts false, so the sheet cannot be dragged until isDraggable is set to true.
     */
    override var isDraggable = false

    /**
     * Lets the sheet size itself to its Compose content, and the screen caps that height at three
     * quarters of the display.
     */
    override fun getDisplayHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns a null view when the fragment has no context; otherwise it returns a ComposeView
        // holding the themed date screen.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Argument strings that are not numbers become null through toLongOrNull.
                        // Cancel only closes the sheet and pops back, leaving no result. Apply
                        // sets the result before navigating up, with exactly one of the two type
                        // flags true. When the picked value is null, the Calendar millisecond
                        // field keeps its current value, but the division by 1000 drops it. So the
                        // start fallback is exactly local midnight in seconds and the end fallback
                        // is 23:59:59.
                        BottomActivityDateSelectScreen(
                            currentSelected = args.selectedItem?.toLongOrNull(),
                            type = args.type.toMyActivitiesDateType(),
                            otherTime = args.otherTime?.toLongOrNull(),
                            onCancelListener = {
                                dismiss()
                                findNavController().navigateUp()
                            },
                            onApplyListener = {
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
     * Keys shared with the result listener: the request key, two Boolean flags saying which bound
     * was chosen, and the item holding epoch seconds as a String.
     */
    companion object {
        const val SELECT_ACTIVITY_DATE_ITEM = "select_activity_date_item"
        const val SELECT_ACTIVITY_DATE_KEY = "select_activity_date_key"
        const val SELECT_ACTIVITY_DATE_TYPE_END = "select_activity_date_type_end"
        const val SELECT_ACTIVITY_DATE_TYPE_START = "select_activity_date_type_start"
    }
}

/**
 * Holds the chosen time in remembered state seeded from currentSelected. If the user never changes
 * the picker, Apply reports the original value, or null when there was none.
 */
@Composable
fun BottomActivityDateSelectScreen(
    currentSelected: Long? = null,
    type: MyActivitiesDateType = MyActivitiesDateType.START,
    otherTime: Long? = null,
    onCancelListener: () -> Unit = {},
    onApplyListener: (Long?) -> Unit = {}
) {
    // Caps the sheet at 75% of the screen height; on an 800 dp screen that is 600 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    //state
    var selectedTime by remember { mutableStateOf(currentSelected) }
    BottomSheetSurface(modifier = Modifier.heightIn(max = (screenHeight * 0.75).dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                val title = if (type == START) "Start Date" else "End Date"
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel and Apply only call back to the host; the screen never closes itself.
                    Text(text = "Cancel", modifier = Modifier.clickable {
                        onCancelListener()
                    }, style = typography.h4.copy(color = auxiliarySeafoam800))
                    Text(
                        text = title,
                        style = typography.h3.copy(fontWeight = FontWeight.Normal)
                    )
                    Text(text = "Apply", modifier = Modifier.clickable {
                        onApplyListener(selectedTime)
                    }, style = typography.h4.copy(color = auxiliarySeafoam800))
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The picker gets the initial value and the type ordinal, and reports each change
                // as a Date that is converted to seconds and checked here.
                MyActivityDatePicker(
                    currentSelected = currentSelected,
                    type = type.ordinal,
                    onDateSelect = {
                        // times are kept in seconds
                        val newSelected = it.time.div(1000)
                        val isSmaller = otherTime == null || (type == START && newSelected <= otherTime)
                        val isBigger = otherTime == null || (type == END && newSelected >= otherTime)
                        if (!isSmaller && !isBigger) {
                            // A pick is rejected, and selectedTime left unchanged, only when
                            // otherTime is set and the new value is on the wrong side of it. For
                            // example, with otherTime 1000 and type START, 900 is kept and 1200
                            // rejected; an END pick must be at least otherTime.
                            ToastManager.showToastText("End date should be less than start date")
                        } else {
                            // Only accepted picks reach state, so Apply never sees a rejected
                            // value.
                            selectedTime = newSelected
                        }
                    }
                )
            }
        }
    )
}

/**
 * Wraps a DatePicker inflated from R.layout.spinner_calendar. The factory runs once, so later
 * changes to currentSelected or type do not re-initialise the picker.
 */
@SuppressLint("InflateParams")
@Composable
fun MyActivityDatePicker(
    modifier: Modifier = Modifier,
    currentSelected: Long? = null,
    type: Int = 0,
    onDateSelect: (Date) -> Unit = {}
) {
    // Days after today cannot be picked, because maxDate is set to the current time once the
    // picker is initialised.
    AndroidView(factory = {
        val view = LayoutInflater.from(it).inflate(R.layout.spinner_calendar, null)
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)!!
        val calendar = Calendar.getInstance()
        if (currentSelected != null) {
            // currentSelected is in seconds, so it is multiplied by 1000 for Date; with no
            // selection the picker opens on today.
            calendar.time = Date(currentSelected * 1000)
        }
        datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, monthOfYear, dayOfMonth ->
            val cal = Calendar.getInstance()
            // a start date begins at midnight, any other ends at the last second of the day
            when (type) {
                // Type 0 marks a start date; any other value is treated as an end date.
                0 ->
                    cal.set(
                        year,
                        monthOfYear,
                        dayOfMonth,
                        0,
                        0,
                        0
                    )
                else ->
                    cal.set(
                        year,
                        monthOfYear,
                        dayOfMonth,
                        23,
                        59,
                        59
                    )
            }
            // The fresh Calendar keeps the current milliseconds, which the caller's division by
            // 1000 drops.
            val date = cal.time
            onDateSelect(date)
        }
        datePicker.maxDate = System.currentTimeMillis()
        datePicker
    }, modifier = modifier.fillMaxWidth())
}
