package errorhandling

import app.feedback.ToastManager
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R

/**
 * The screens' shared answer to a failed request: a toast for no connection, a time-out, or any
 * other failure.
 */
object ErrorHandler {
    fun handle(error: GeneralError) {
        ToastManager.showToast(
            when (error) {
                GeneralError.NoInternet -> R.string.no_internet
                GeneralError.Timeout -> R.string.request_time_out
                else -> R.string.general_error
            }
        )
    }
}
