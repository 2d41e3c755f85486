package ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog fragment shown under its own tag. Showing one first dismisses a dialog of the same tag
 * that is still up, so at most one of each kind is on screen.
 */
abstract class AutoDismissDialogFragment : DialogFragment() {

    abstract fun getDialogTag(): String

    fun show(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag(getDialogTag()) as? DialogFragment)?.dismissAllowingStateLoss()
        show(fragmentManager, getDialogTag())
    }
}
