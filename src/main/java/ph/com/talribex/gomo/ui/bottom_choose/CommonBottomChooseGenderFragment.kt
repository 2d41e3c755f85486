/*
 * Shows a bottom sheet whose Compose screen lets the user pick a gender, starting from the value
 * passed in the navigation arguments. When the screen asks to hide, the sheet dismisses itself,
 * posts the picked item under "common_choose_result_key" with the bundle key
 * "new_selected_gender_item", and then navigates up.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.base.BaseBottomSheetDialogFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class CommonBottomChooseGenderFragment : BaseBottomSheetDialogFragment() {

    override var isDraggable: Boolean = false
    override fun getDisplayHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Read lazily from the fragment's arguments; selectedGender may be null, and that null goes
     * unchanged to the screen as the current selection.
     */
    private val args by navArgs<CommonBottomChooseGenderFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no context yet, this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The lambda's argument is the item the user picked, so it becomes the
                        // value stored in the result bundle.
                        CommonBottomChooseGenderScreen(
                            currentSelected = args.selectedGender,
                            requestToHide = {
                                dismiss()
                                setFragmentResult(
                                    "common_choose_result_key",
                                    bundleOf("new_selected_gender_item" to it)
                                )
                                findNavController().navigateUp()
                            })
                    }
                }
            }
        }
    }
}
