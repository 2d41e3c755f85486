/*
 * Click listener for the yes button: it dismisses the dialog, then invokes the callback when it is
 * non-null.
 */
package dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog

class YesClickListener(
    private val dialog: AlertDialog,
    private val yesCallback: (() -> Unit)?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        yesCallback?.invoke()
    }
}
