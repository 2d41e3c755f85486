/*
 * Dismiss listener for a dialog. When isSuccess is true it calls activity.C with reason; otherwise
 * it calls activity.B(false) and ignores reason.
 */
package dropin.ui

import android.content.DialogInterface
import com.adyen.checkout.dropin.ui.DropInActivity

class DismissResultListener(
    private val activity: DropInActivity,
    private val reason: String,
    private val isSuccess: Boolean,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        if (isSuccess) {
            activity.C(reason)
        } else {
            activity.B(false)
        }
    }
}
