package ph.com.talribex.gomo.ui.account.my_activities

import android.annotation.SuppressLint
import android.view.LayoutInflater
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
import java.util.Calendar
import java.util.Date

/**
 * currentSelected and otherTime are epoch seconds. otherTime is the opposite bound of the range
 * and is used only to validate picks.
 */
@Composable
fun BottomActivityDateSelectScreen(
    currentSelected: Long? = null,
    type: MyActivitiesDateType = MyActivitiesDateType.START,
    otherTime: Long? = null,
    onCancelListener: () -> Unit = {},
    onApplyListener: (Long?) -> Unit = {}
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    //state
    var selectedTime by remember { mutableStateOf(currentSelected) }
    // Caps the sheet at three quarters of the screen height, so an 800 dp screen gives at most 600
    // dp.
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
                    Text(text = "Cancel", modifier = Modifier.clickable {
                        onCancelListener()
                    }, style = typography.h4.copy(color = auxiliarySeafoam800))
                    Text(
                        text = title,
                        style = typography.h3.copy(fontWeight = FontWeight.Normal)
                    )
                    Text(text = "Apply", modifier = Modifier.clickable {
                        // This sends null if no date was picked and currentSelected was null.
                        onApplyListener(selectedTime)
                    }, style = typography.h4.copy(color = auxiliarySeafoam800))
                }
                Spacer(modifier = Modifier.height(20.dp))
                MyActivityDatePicker(
                    currentSelected = currentSelected,
                    type = type.ordinal,
                    onDateSelect = {
                        // times are kept in seconds
                        val newSelected = it.time.div(1000)
                        val isSmaller = otherTime == null || (type == START && newSelected <= otherTime)
                        val isBigger = otherTime == null || (type == END && newSelected >= otherTime)
                        if (!isSmaller && !isBigger) {
                            ToastManager.showToastText("End date should be less than start date")
                        } else {
                            selectedTime = newSelected
                        }
                    }
                )
            }
        }
    )
}

@SuppressLint("InflateParams")
@Composable
fun MyActivityDatePicker(
    modifier: Modifier = Modifier,
    currentSelected: Long? = null,
    type: Int = 0,
    onDateSelect: (Date) -> Unit = {}
) {
    // The factory runs once, so later values of currentSelected, type or onDateSelect never reach
    // the picker.
    AndroidView(factory = {
        val view = LayoutInflater.from(it).inflate(R.layout.spinner_calendar, null)
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)
        val calendar = Calendar.getInstance()
        if (currentSelected != null) {
            // Selections are epoch seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms for
            // Date.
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
                // Ordinal 0 gives 00:00:00, and every other ordinal gives 23:59:59 on the chosen
                // day.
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
            val date = cal.time
            onDateSelect(date)
        }
        datePicker.maxDate = System.currentTimeMillis()
        datePicker
    }, modifier = modifier.fillMaxWidth())
}
