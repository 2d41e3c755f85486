/*
 * Turns the stored millisecond time into a Date and hands it to requestToHide when invoked.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.runtime.MutableState
import java.util.Date

private class BirthdayConfirmAction(
    private val selectedTime: MutableState<Long?>,
    private val requestToHide: (Date) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null value means no date has been picked yet, so the callback is skipped.
        selectedTime.value?.let { time ->
            requestToHide(Date(time))
        }
    }
}
