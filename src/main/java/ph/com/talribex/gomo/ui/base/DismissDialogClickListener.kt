/*
 * Click handler that dismisses its fragment; the fragment must be a NoInternetDialog, or the cast
 * in onClick throws.
 */
package ph.com.talribex.gomo.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import ph.com.talribex.gomo.widget.overlays_and_dialogs.NoInternetDialog

/*
* Dismisses the NoInternetDialog it was created with.
*
*/
class DismissDialogClickListener(val fragment: Fragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    (fragment as NoInternetDialog).dismiss()
  }
}
