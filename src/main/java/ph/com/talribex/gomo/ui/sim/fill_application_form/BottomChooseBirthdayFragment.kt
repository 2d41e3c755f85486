/*
 * Shows a bottom sheet whose Compose content draws BottomChooseBirthdayScreen inside GomoTheme,
 * driven by the parent fragment's FillApplicationInfoViewModel.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.di.HiltBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme

@AndroidEntryPoint
class BottomChooseBirthdayFragment: HiltBottomSheetDialogFragment() {

    /**
     * The view model is scoped to the parent fragment, so this sheet shares its state; the sheet
     * must be shown as a child fragment, or requireParentFragment throws.
     */
    private val viewModel : FillApplicationInfoViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Starts non-draggable.
     */
    override var isDraggable = false

    /**
     * The sheet's height follows its content.
     */
    override fun getDisplayHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context.
        return context?.let {
            ComposeView(it).also { view ->
                view.setContent {
                    GomoTheme {
                        BottomChooseBirthdayScreen(model = viewModel)
                    }
                }
            }
        }
    }
}
