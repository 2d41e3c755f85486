/*
 * Bottom-sheet pickers for country, gender, birthday and any list of strings, each capped at three
 * quarters of the screen height. The pickers hold no selection of their own: they highlight the
 * value passed in and report a tap through a callback. The birthday sheet is the exception,
 * keeping a pending date in remembered state that a wrapped Android DatePicker updates and that is
 * reported only when Confirm is tapped. The LazyListScope lambdas at the end add fixed items when
 * invoked with a LazyColumn's scope.
 */
package ph.com.talribex.gomo.ui.bottom_choose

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import java.util.Calendar
import java.util.Date
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.BottomText
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import ph.com.talribex.gomo.ui.sim.fill_application_form.toGender
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * As const val, these strings are inlined at every use site.
 */
const val FRAGMENT_RESULT_KEY = "common_choose_result_key"
const val TAKE_PHOTO = "Take Photo"
const val ALBUM = "Photo Library"
const val DOCUMENT = "Choose File"

const val NEW_SELECTED_GENDER_ITEM = "new_selected_gender_item"
const val NEW_SELECTED_COUNTRY_ITEM = "new_selected_country_item"
const val NEW_SELECTED_BIRTHDAY_ITEM = "new_selected_birthday_item"

@Composable
fun CommonBottomChooseCountryScreen(
    currentSelected: String = "",
    requestToHide: (newSelected: String) -> Unit = {}
) {

    // The cap comes from the screen height in dp, so an 800dp-tall screen gives a 600dp limit;
    // taller content must scroll inside the sheet.
    BottomSheetSurface(
        modifier = Modifier.heightIn(
            max = (LocalConfiguration.current.screenHeightDp * 0.75).dp
        )
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The call returns a function over LazyListScope, which is applied here to this
            // LazyColumn's scope so its items join this list.
            CountryListContent(currentSelected, requestToHide)(this)
        }
    }
}

@Composable
fun CommonBottomChooseGenderScreen(
    currentSelected: String? = null,
    requestToHide: (newSelected: String) -> Unit = {}
) {

    BottomSheetSurface(
        modifier = Modifier.heightIn(
            max = (LocalConfiguration.current.screenHeightDp * 0.75).dp
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {

            Spacer(modifier = Modifier.height(30.dp))

            // header
            Text(
                text = "Gender",
                style = typography.h3.copy(fontWeight = FontWeight.Normal)
            )

            // When currentSelected is null, ?. yields null, which equals neither enum value, so
            // neither row is highlighted. The callback receives the enum's text, not the enum.
            Spacer(modifier = Modifier.height(20.dp))

            // gender
            BottomText(
                text = Gender.MALE.text,
                isSelected = currentSelected?.toGender() == Gender.MALE,
                onClick = { requestToHide(Gender.MALE.text) }
            )

            BottomText(
                text = Gender.FEMALE.text,
                isSelected = currentSelected?.toGender() == Gender.FEMALE,
                onClick = { requestToHide(Gender.FEMALE.text) }
            )
        }
    }
}

@Composable
fun CommonBottomChooseSheet(
    list: List<String>,
    selected: String,
    onListItemClick: (newSelected: String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The caller's modifier comes before heightIn, so a caller-set height is still limited by the
    // 75% cap.
    BottomSheetSurface(
        modifier = modifier.heightIn(
            max = (LocalConfiguration.current.screenHeightDp * 0.75).dp
        )
    ) {
        // Padding sits outside the scroll area. verticalScroll composes every item at once, unlike
        // the lazy variant below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // The highlight uses string equality, so duplicate entries equal to selected are all
            // highlighted.
            list.forEach { item ->
                BottomText(
                    text = item,
                    isSelected = selected == item,
                    onClick = { onListItemClick(item) }
                )
            }
        }
    }
}

@Composable
fun CommonLazyBottomChooseSheet(
    list: List<String>,
    selected: String,
    onListItemClick: (newSelected: String) -> Unit,
    modifier: Modifier = Modifier,
) {

    BottomSheetSurface(
        modifier = modifier.heightIn(
            max = (LocalConfiguration.current.screenHeightDp * 0.75).dp
        )
    ) {
        // Only visible rows are composed, which suits long lists; the 30dp padding wraps the whole
        // scrolling list.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // No key is given, so rows are identified by their position in list.
            items(list) { item ->
                BottomText(
                    text = item,
                    isSelected = selected == item,
                    onClick = { onListItemClick(item) }
                )
            }
        }
    }
}

@Composable
fun CommonBottomChooseBirthdayScreen(
    currentSelected: Long? = null,
    requestToHide: (newSelected: Date) -> Unit = {}
) {

    BottomSheetSurface(
        modifier = Modifier.heightIn(
            max = (LocalConfiguration.current.screenHeightDp * 0.75).dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // When currentSelected is null, the current time is used, so Confirm returns today if the
            // picker is never moved.
            var selected by remember { mutableStateOf(if (currentSelected == null) {
                // Gives the current time in epoch milliseconds. remember has no key, so a later
                // change to currentSelected does not reset the pending value.
                Calendar.getInstance().time.time
            } else currentSelected) }

            // confirmation button
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes the free width and pushes Confirm to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Confirm turns the pending milliseconds into a Date. Moving the picker alone
                // reports nothing to requestToHide.
                val onClick = { selected?.let { requestToHide(Date(it)) } }
                Text(
                    text = "Confirm",
                    style = typography.subtitle1.copy(color = auxiliarySeafoam800),
                    modifier = Modifier.clickable(onClick = { onClick() })
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // header
            Text(
                text = "Birthday",
                style = typography.h3.copy(fontWeight = FontWeight.Normal),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The picker starts from currentSelected rather than the pending value, and its
            // factory runs only once, so later changes to selected do not move the wheels back.
            CommonBirthdayDatePicker(
                initialValue = currentSelected,
                onDateSelected = { date -> selected = date.time }
            )
        }
    }

}

/**
 * A sheet's title with its 30dp gap above and 20dp gap below.
 */
@Composable
fun BottomChooseTitle(title: String) {
    Spacer(modifier = Modifier.height(30.dp))
    Text(
        text = title,
        style = typography.h3.copy(fontWeight = FontWeight.Normal)
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Common date picker for birthday field.
 */
@SuppressLint("InflateParams")
@Composable
private fun CommonBirthdayDatePicker(
    modifier: Modifier = Modifier,
    initialValue: Long?,
    onDateSelected: (Date) -> Unit
) {
    // The factory runs once when the view enters composition, and there is no update block, so a
    // changed initialValue is not applied afterwards. The layout is inflated without a parent, so
    // the root's layout params are dropped.
    AndroidView(factory = { context ->
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.date_time_picker_gomo, null)

            val datePicker = dialogView.findViewById<DatePicker>(R.id.datePickerDialog)!!
            // Read in the default time zone, the zone the pick below is saved in.
            val calendar = Calendar.getInstance()

            // if provided value is not empty, set this as the initial
            if (initialValue != null && initialValue != -1L) calendar.time = Date(initialValue)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            datePicker.init(
                    year,
                    month,
                    day,
                    DatePicker.OnDateChangedListener { _, selectedYear, selectedMonth, selectedDay ->
                        val selectedCalendar = Calendar.getInstance()
                        // The date is set on a calendar created at the current time, so the time
                        // of day is kept. Month is zero-based in both DatePicker and Calendar:
                        // picking 15 March 1990 gives selectedMonth 2.
                        selectedCalendar.set(selectedYear, selectedMonth, selectedDay)
                        // Every wheel change sends a new Date up, and the caller stores it as
                        // pending.
                        onDateSelected(selectedCalendar.time)
                    }
            )

            // user cannot select future date on birthday
            datePicker.maxDate = System.currentTimeMillis()

            datePicker
        }, modifier.fillMaxWidth())
}

/**
 * Invoked as headerContent(this) inside a LazyColumn, this adds one item holding the country
 * title, with the same 30dp and 20dp gaps as BottomChooseTitle.
 */
val headerContent: LazyListScope.() -> Unit = {
    item {
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = "Choose Country of Nationality",
            style = typography.h3.copy(fontWeight = FontWeight.Normal)
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Adds a single 20dp gap as its own lazy item.
 */
val spacerContent: LazyListScope.() -> Unit = {
    item {
        Spacer(Modifier.height(20.dp))
    }
}
