/*
 * Converts each DatePicker date change into a Date at midnight in GMT+8 and passes it to
 * onDateSelected.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

private class BirthdayDatePickerListener(
    private val onDateSelected: (Date) -> Unit
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar: Calendar = Calendar.getInstance()
        val timeZone = TimeZone.getTimeZone("GMT+8")
        calendar.timeZone = timeZone
        // monthOfYear is zero-based, like Calendar months, so it passes through unchanged.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
        // set() leaves milliseconds untouched, so without this the instant would carry the current
        // millisecond.
        calendar.set(Calendar.MILLISECOND, 0)
        onDateSelected(calendar.time)
    }
}
