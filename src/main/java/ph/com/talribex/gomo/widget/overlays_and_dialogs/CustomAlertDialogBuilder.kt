package ph.com.talribex.gomo.widget.overlays_and_dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog

/**
 * Builds dialogs whose window is transparent, so the custom view draws its own background.
 */
class CustomAlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    override fun create(): AlertDialog = super.create().apply {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
