/*
 * Bottom sheet that hosts the Compose gender picker. The picker receives the parent fragment's
 * FillApplicationInfoViewModel and a callback that dismisses this sheet.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import ph.com.talribex.gomo.ui.base.BaseBottomSheetDialogFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Gender picker of the application form: writes the choice into the parent fragment's view model
 * and closes.
 */
class BottomChooseGenderFragment : BaseBottomSheetDialogFragment() {

    /**
     * The ownerProducer gives the parent fragment's own instance rather than a new one. The sheet
     * must therefore be shown as a child fragment, because requireParentFragment throws otherwise.
     */
    private val viewModel: FillApplicationInfoViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Reports a wrapping height, so the sheet is sized by its content rather than a fixed value.
     */
    override fun getDisplayHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view while no context is attached.
        return context?.let {
            ComposeView(it).also { view ->
                view.setContent {
                    GomoTheme {
                        BottomChooseGenderScreen(viewModel = viewModel, requestToHide = { dismiss() })
                    }
                }
            }
        }
    }
}
