/*
 * Base fragment that inflates its layout through the ViewBinding factory passed to the constructor
 * and exposes the binding only while the view exists. It keeps one reference each for an alert
 * dialog, an overlay and a fragment dialog, so that showing a new alert replaces the old one and
 * dismissDisplayedOverlayAndDialog closes all three. A back-press callback is registered in
 * onCreate in a disabled state. Once a subclass calls enableBackPressed, back presses go to
 * onBackPressed. Toast and soft-keyboard helpers use whatever activity or context is attached at
 * the time of the call.
 */
package ph.com.talribex.gomo.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dialogs.DialogFactory
import ph.com.talribex.gomo.widget.overlays_and_dialogs.NoInternetDialog
import ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays.AutoDismissDialogFragment
import ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays.LoadingOverlay
import ph.com.talribex.gomo.R

abstract class LayoutBaseFragment<T : ViewBinding>(private val viewBindBy: (LayoutInflater, ViewGroup?, Boolean) -> T) :
    Fragment() {

    /**
     * It is an inner class so it can reach the fragment's onBackPressed. The Boolean that method
     * returns is ignored, so while the callback is enabled it consumes every back press.
     */
    inner class DefaultOnBackPressedCallback :
        OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }

    }

    /**
     * The lazy value is read once, in onCreate; if there is no activity at that point, null is
     * cached and no callback is ever registered.
     */
    private val dispatcherDelegate: OnBackPressedDispatcher? by lazy {
        activity?.onBackPressedDispatcher
    }

    private var _binding: T? = null
    private val defaultOnBackPressedCallback = DefaultOnBackPressedCallback()

    private fun getDispatcher(): OnBackPressedDispatcher? = dispatcherDelegate
    private var displayedFragmentDialog: DialogFragment? = null
    private var displayedOverlay: AutoDismissDialogFragment? = null
    private var displayedDialog: AlertDialog? = null


    private fun showLongToast(text: String) {
        context?.let {
            Toast.makeText(it, text, Toast.LENGTH_LONG).show()
        }
    }

    private fun showShortToast(text: String) {
        context?.let {
            Toast.makeText(it, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Subclasses override this to react to back presses; it only runs after enableBackPressed.
     */
    open fun onBackPressed() : Boolean = false

    fun enableBackPressed() {
        defaultOnBackPressedCallback.isEnabled = true
    }

    /**
     * The previous alert is dismissed before the new one replaces it. Without a context, nothing
     * is shown and the reference becomes null.
     */
    fun displayRemindDialog(title: Int, btnText: Int, btnListener : () -> Unit) {
        displayedDialog?.dismiss()
        displayedDialog = context?.let {
            DialogFactory().showOneButtonDialog(
                it, title, buttonText = btnText, callback = btnListener
            )
        }
        displayedDialog?.show()
    }

    fun displayCommonDialog(
        title: Int, description: Int, rightBtnText: Int, leftBtnText: Int,
        rightBtnListener : () -> Unit, leftBtnListener : () -> Unit
    ) {
        displayedDialog?.dismiss()
        displayedDialog = context?.let {
            DialogFactory().showTwoButtonDialog(
                context = it ,
                title = title,
                description = description,
                yesButtonText = rightBtnText,
                noButtonText = leftBtnText,
                yesCallback = rightBtnListener,
                noCallback = leftBtnListener
            )}
        displayedDialog?.show()
    }

    fun finishApp() {
        displayCommonDialog(
            title = R.string.title_prompt,
            description = R.string.exit,
            rightBtnText = R.string.yes,
            leftBtnText = R.string.no,
            rightBtnListener = {
                activity?.finish()
        },
        leftBtnListener = {}
        )
    }

    fun displayNoInternetDialog() {
        activity?.let {
            val fragment: AutoDismissDialogFragment = NoInternetDialog()
            fragment.show(it.supportFragmentManager)
            displayedFragmentDialog = fragment
        }
    }

    fun displayLoadingOverlay() {
        activity?.let {
            val fragment: AutoDismissDialogFragment = LoadingOverlay()
            fragment.show(it.supportFragmentManager)
            displayedOverlay = fragment
        }
    }

    fun displayGeneralError() {
        displayedDialog?.dismiss()
        displayedDialog = context?.let {
            DialogFactory().showOneButtonDialog(
                it, R.string.dialog_error_title, R.string.dialog_error_msg, R.string.dialog_error_button
            )
        }
        displayedDialog?.show()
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner lets the dispatcher remove the
        // callback when the fragment's lifecycle is destroyed.
        getDispatcher()?.addCallback(
            this,
            defaultOnBackPressedCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = viewBindBy(inflater, container, false)
        return _binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops view references after the view is gone; from then until
        // the next onCreateView, reading binding throws.
        _binding = null
    }

    fun showLongToast(stringRes: Int) {
        // resources requires an attached context, so calling this on a detached fragment throws
        // IllegalStateException.
        val string = resources.getString(stringRes)
        showLongToast(string)
    }

    fun showShortToast(stringRes: Int) {
        val string = resources.getString(stringRes)
        showShortToast(string)
    }

    fun showSoftKeyboard(editText: EditText) {
        editText.requestFocus()
        // The safe cast and the null activity both end in a null manager, in which case no
        // keyboard is shown.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, 0)
    }

    fun hideSoftKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard is hidden only when some view in the activity currently has focus, since
        // its window token is needed.
        val view: View? = activity?.currentFocus
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The non-null assertion makes this valid only between onCreateView and onDestroyView; outside
     * that window it throws NullPointerException.
     */
    val binding: T get() = _binding!!
}
