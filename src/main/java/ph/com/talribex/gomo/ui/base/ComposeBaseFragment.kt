/*
 * Gives subclass fragments shared helpers for dialogs, overlays and back handling. Each helper
 * keeps what it shows in one of three slots (an overlay, a fragment dialog or an alert dialog), so
 * that dismissDialog or dismissDisplayedOverlayAndDialog can close it later. The alert-dialog
 * helpers dismiss the previous alert before building a new one from the current context, and show
 * nothing when the fragment has no context. Back presses reach onBackPressed only after
 * enableBackPressed turns on the callback that onCreate registers.
 */
package ph.com.talribex.gomo.ui.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.datetime.setupStatusBar
import dialogs.DialogFactory
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.widget.overlays_and_dialogs.NoInternetDialog
import ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays.AutoDismissDialogFragment
import ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays.LoadingOverlay

open class ComposeBaseFragment : Fragment() {

    private var displayedOverlay: AutoDismissDialogFragment? = null
    private var displayedFragmentDialog: DialogFragment? = null
    private var displayedDialog: AlertDialog? = null

    /**
     * Read lazily on first use in onCreate. If there is no activity at that moment it stays null
     * for good, and no callback is added.
     */
    private val dispatcher: OnBackPressedDispatcher? by lazy { activity?.onBackPressedDispatcher }
    /**
     * Starts disabled, so back presses go to other handlers until enableBackPressed is called.
     */
    private val defaultOnBackPressedCallback = DefaultOnBackPressedCallback()

    /**
     * Subclasses override this to react to back presses. The returned value is never read by the
     * callback.
     */
    open fun onBackPressed() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()

        // Add the default callback to the dispatcher
        dispatcher?.addCallback(this, defaultOnBackPressedCallback)
    }

    fun dismissDialog() {
        displayedDialog?.dismiss()
        displayedDialog = null
    }

    fun dismissDisplayedOverlayAndDialog() {
        displayedOverlay?.dismiss()
        displayedOverlay = null
        displayedFragmentDialog?.dismiss()
        displayedFragmentDialog = null
        displayedDialog?.dismiss()
        displayedDialog = null
    }

    fun displayCommonDialog(
        title: Int,
        description: Int,
        rightBtnText: Int,
        leftBtnText: Int,
        rightBtnListener: () -> Unit,
        leftBtnListener: () -> Unit
    ) {
        displayedDialog?.dismiss()
        // This is null when the fragment is detached. In that case the following show() is skipped
        // and the slot stays empty.
        displayedDialog = context?.let {
            // The right button is the yes button and the left button the no button.
            DialogFactory().showTwoButtonDialog(
                context = it,
                title = title,
                description = description,
                yesButtonText = rightBtnText,
                yesCallback = rightBtnListener,
                noButtonText = leftBtnText,
                noCallback = leftBtnListener
            )
        }
        displayedDialog?.show()
    }

    fun displayGeneralError() {
        displayedDialog?.dismiss()
        displayedDialog = context?.let {
            DialogFactory().showOneButtonDialog(
                context = it,
                dialogTitle = R.string.dialog_general_error_title,
                dialogDescription = R.string.dialog_general_error_subtitle,
                buttonText = R.string.dialog_general_error_button
            )
        }
        displayedDialog?.show()
    }

    fun displayLoadingOverlay() {
        activity?.let { appActivity ->
            with(LoadingOverlay()) {
                show(appActivity.supportFragmentManager)
                // Stored so that dismissDisplayedOverlayAndDialog can close it.
                displayedOverlay = this
            }
        }
    }

    fun displayNoInternetDialog() {
        activity?.let { appActivity ->
            with(NoInternetDialog()) {
                show(appActivity.supportFragmentManager)
                displayedFragmentDialog = this
            }
        }
    }

    fun displayRemindDialog(
        title: Int,
        btnText: Int,
        btnListener: () -> Unit
    ) {
        displayedDialog?.dismiss()
        displayedDialog = context?.let {
            DialogFactory().showOneButtonDialog(
                context = it,
                dialogTitle = title,
                buttonText = btnText,
                callback = btnListener
            )
        }
        displayedDialog?.show()
    }

    fun enableBackPressed() {
        defaultOnBackPressedCallback.isEnabled = true
    }

    /** Finish activity associated with the fragment */
    fun finishApp() {
        activity?.finish()
    }

    /**
     * While enabled, this callback consumes the back event, so the activity's default back
     * handling does not run. addCallback(this, …) ties it to the fragment's lifecycle.
     */
    inner class DefaultOnBackPressedCallback : OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
}
