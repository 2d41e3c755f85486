/*
 * Base fragment for screens with the light toolbar: once toolbarLightBinding is assigned, the
 * setters wire the back button, title and notification icon, each doing nothing while it is null.
 * The back button goes through onBackPressed, which navigates up.
 */
package ph.com.talribex.gomo.ui.base

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import ph.com.talribex.gomo.databinding.ToolbarMainLightBinding

/*
*
* Base fragment for screens that use the light toolbar layout.
*
* */
open class ToolbarLightFragment<T : ViewBinding>(
    viewBindBy: (LayoutInflater, ViewGroup?, Boolean) -> T
) : LayoutBaseFragment<T>(viewBindBy) {

    var toolbarLightBinding: ToolbarMainLightBinding? = null

    override fun onBackPressed(): Boolean {
        return findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is gone so the fragment keeps no toolbar views; the setters then
        // do nothing.
        toolbarLightBinding = null
    }

    fun setToolbarBackListener() {
        toolbarLightBinding?.btnBack?.setOnClickListener {
            onBackPressed()
        }
    }

    fun setToolbarTitle(title: String) {
        toolbarLightBinding?.apply {
            // An empty title hides the view and leaves its old text in place.
            if (TextUtils.isEmpty(title)) {
                tvTitle.isGone = true
            } else {
                tvTitle.setText(title)
                tvTitle.isGone = false
            }
        }
    }

    fun setToolbarIcon(click: (() -> Unit)) {
        toolbarLightBinding?.apply {
          btnNotification.isVisible= true
            btnNotification.setOnClickListener {
                click()
            }
        }
    }
}
