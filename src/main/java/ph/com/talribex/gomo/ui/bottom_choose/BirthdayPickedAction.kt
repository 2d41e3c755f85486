/*
 * Stores a picked Date as epoch milliseconds in selectedTime, the state that BirthdayConfirmAction
 * reads on confirm.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.runtime.MutableState
import java.util.Date

private class BirthdayPickedAction(
    private val selectedTime: MutableState<Long?>
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        selectedTime.value = date.time
    }
}
