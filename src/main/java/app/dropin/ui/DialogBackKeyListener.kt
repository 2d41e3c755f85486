/*
 * Consumes a key only when the back key is released and the fragment's onBackPressed returns true.
 */
package app.dropin.ui

import android.content.DialogInterface
import android.view.KeyEvent
import com.adyen.checkout.dropin.ui.base.DropInBottomSheetDialogFragment

class DialogBackKeyListener(
  val f: DropInBottomSheetDialogFragment
) : DialogInterface.OnKeyListener {

  override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
    // Short-circuiting calls onBackPressed only on the release, so the back key's down event is
    // never consumed.
    return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && f.onBackPressed()
  }
}
