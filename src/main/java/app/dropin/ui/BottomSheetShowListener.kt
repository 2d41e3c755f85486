/*
 * Applies the state value held by the drop-in fragment to the Material bottom sheet once the
 * dialog is shown, and logs a warning if the sheet view cannot be found.
 */
package app.dropin.ui

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import app.log.Logger
import com.adyen.checkout.dropin.ui.base.DropInBottomSheetDialogFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener constructor(
  val dialog: Dialog,
  val f: DropInBottomSheetDialogFragment
) : DialogInterface.OnShowListener {

  override fun onShow(di: DialogInterface) {
    f.b_3.let { state ->
      val v = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
      if (v != null) {
        val b = BottomSheetBehavior.from<FrameLayout>(v)
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
          // Starting expanded with collapsing skipped means a downward drag hides the sheet
          // instead of stopping half-open.
          b.setSkipCollapsed(true)
        }
        b.state = state
      } else {
        Logger.warn(LogTag.TAG, "Failed to set BottomSheetBehavior.")
      }
    }
  }
}
