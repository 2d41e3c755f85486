package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.State

/** Registration counts as completed when the SCR status has succeeded or it was already completed initially. */
internal class CompletedStatusCheck(
    private val initialStatus: Boolean,
    private val scrStatus: State<GetSCRStatusResult>,
) : () -> Boolean {

    override fun invoke(): Boolean {
        if (scrStatus.value == GetSCRStatusResult.Succeed) {
            return true
        }

        // Any status other than Succeed falls back to initialStatus, so an initial completion is
        // never undone.
        return initialStatus
    }
}
