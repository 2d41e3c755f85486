/*
 * A no-internet dialog built on AutoDismissDialogFragment's tag handling, so showing it again
 * replaces any copy already on screen.
 */
package ph.com.talribex.gomo.widget.overlays_and_dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.DismissDialogClickListener
import ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays.AutoDismissDialogFragment

/**
 * Shows the no-internet view; a tap on it dismisses the dialog.
 */
class NoInternetDialog : AutoDismissDialogFragment() {

    /**
     * show(FragmentManager) uses this tag to find and dismiss a previous copy, so other dialogs
     * must use different tags.
     */
    override fun getDialogTag() = "NoInternetDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_no_internet, container, false).apply {
        // The whole inflated view is the click target, and this@ passes the dialog rather than the
        // view.
        setOnClickListener(DismissDialogClickListener(this@NoInternetDialog))
    }
}
