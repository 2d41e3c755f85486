/*
 * Shows a bottom sheet where the user picks a birthday. A platform DatePicker is inflated from a
 * layout inside Compose, seeded from the view model's current birthday, and each change is written
 * back through updateBirthday as midnight in GMT+8. The screen composable passes its own view
 * model to the picker, so both read and write the same birthday state.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.Calendar
import java.util.TimeZone
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

@SuppressLint("InflateParams")
@Composable
fun BirthdayDatePicker(
    modifier: Modifier = Modifier,
    model: FillApplicationInfoViewModel = viewModel()
) {
    // The factory runs only when the view is created and no update block is given, so the picker
    // is not re-seeded if the birthday changes elsewhere.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.birthday_date_picker, null)

            val datePicker = view.findViewById<DatePicker>(R.id.date_picker)!!

            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT+8")
            model.birthday.value?.let {
                // With no saved birthday the calendar keeps the current time, so the picker opens
                // on today's date in GMT+8.
                calendar.time = it
            }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            datePicker.init(year, month, day) { _, year, monthOfYear, dayOfMonth ->
                val newCalendar = Calendar.getInstance()
                newCalendar.timeZone = TimeZone.getTimeZone("GMT+8")
                // Calendar months are zero-based like DatePicker's monthOfYear, so picking 5 March
                // 1990 passes month 2 and stores 00:00:00 that day.
                newCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
                // The six-argument set leaves the milliseconds from getInstance untouched, so
                // clearing them makes the same picked date always yield an equal Date.
                newCalendar.set(Calendar.MILLISECOND, 0)
                model.updateBirthday(newCalendar.time)
            }

            datePicker.maxDate = System.currentTimeMillis()

            datePicker
        },
        modifier = modifier
            .fillMaxWidth()
    )
}

@Composable
fun BottomChooseBirthdayScreen(model: FillApplicationInfoViewModel = viewModel()) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The sheet is capped at three quarters of the screen height, so an 800dp screen allows at
    // most 600dp.
    BottomSheetSurface(modifier = Modifier.heightIn(max = (.75f * screenHeight).dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Birthday",
                style = typography.h3.copy(fontWeight = FontWeight.Normal)
            )
            Spacer(modifier = Modifier.height(20.dp))
            BirthdayDatePicker(model = model)
        }
    }
}

@Preview
@Composable
private fun PreviewBottomChooseBirthdayScreen() {
    GomoTheme {

    }
}
