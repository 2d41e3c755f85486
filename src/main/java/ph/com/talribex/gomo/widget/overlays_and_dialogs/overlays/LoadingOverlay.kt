/*
 * Shows a loading overlay: a dialog fragment registered under the "LoadingOverlay" tag whose view
 * is inflated from the loading overlay layout.
 */
package ph.com.talribex.gomo.widget.overlays_and_dialogs.overlays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ph.com.talribex.gomo.R

class LoadingOverlay: AutoDismissDialogFragment() {

    override fun getDialogTag() = "LoadingOverlay"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_loading_overlay,container,false)
    }
}
