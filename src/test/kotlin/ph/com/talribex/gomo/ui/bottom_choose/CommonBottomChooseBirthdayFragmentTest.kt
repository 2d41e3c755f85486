/*
 * Drives the birthday picker sheet from the app's navigation graph inside PickerHost: a global
 * direction opens it over PickerOpenerFragment, the test sets the native DatePicker in its dialog,
 * and the chosen day comes back as a fragment result. The direction's argument and the result are
 * both epoch milliseconds held in a string, so the tests convert between that string and a
 * Calendar in the default time zone.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.di.ChooseBirthdayDirections
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = PickerHostApplication::class)
class CommonBottomChooseBirthdayFragmentTest {

    @Test
    fun thePickedBirthdayGoesBackToTheOpener() {
        val host = PickerHost.start()
        val nav = host.navController

        // A null argument opens the sheet with no day already chosen.
        nav.navigate(ChooseBirthdayDirections(null))
        PickerHost.idle()
        assertEquals(R.id.commonBottomChooseBirthdayFragment, nav.currentDestination?.id)

        // single() fails if the sheet is missing or present more than once among the host's child
        // fragments.
        val picker = host.childFragmentManager.fragments.filterIsInstance<CommonBottomChooseBirthdayFragment>().single()
        (picker as DialogFragment).requireDialog().findViewById<DatePicker>(R.id.datePickerDialog)!!.updateDate(1990, Calendar.MAY, 17)
        PickerHost.clickText(picker.requireView(), "Confirm")
        PickerHost.idle()

        // The result string is parsed as milliseconds, and only year, month and day are compared,
        // so the time of day the picker stores does not matter. Calendar months count from zero,
        // so Calendar.MAY is 4 on both sides.
        val millis = PickerHost.opener(host).result?.getString(NEW_SELECTED_BIRTHDAY_ITEM)!!.toLong()
        val picked = Calendar.getInstance().apply { timeInMillis = millis }
        assertEquals(listOf(1990, Calendar.MAY, 17), listOf(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)))
        // Once confirmed, the sheet is popped and the opener is the current destination again.
        assertEquals(PickerOpenerFragment::class.java.name, (nav.currentDestination as? androidx.navigation.fragment.FragmentNavigator.Destination)?.className)
    }

    @Test
    fun theSheetReopensOnThePickedDay() {
        val host = PickerHost.start()
        // 17 May 1990 at 20:00 local time, passed in the same millisecond-string form the result
        // uses. The DatePicker must still show 17 May.
        val evening = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17, 20, 0) }.timeInMillis
        host.navController.navigate(ChooseBirthdayDirections(evening.toString()))
        PickerHost.idle()

        val picker = host.childFragmentManager.fragments.filterIsInstance<CommonBottomChooseBirthdayFragment>().single()
        val datePicker = (picker as DialogFragment).requireDialog().findViewById<DatePicker>(R.id.datePickerDialog)!!
        assertEquals(listOf(1990, Calendar.MAY, 17), listOf(datePicker.year, datePicker.month, datePicker.dayOfMonth))
    }
}
