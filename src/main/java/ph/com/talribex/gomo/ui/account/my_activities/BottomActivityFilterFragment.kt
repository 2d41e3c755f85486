package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBottomSheetDialogFragment

/**
 * Bottom sheet that lets the user pick an activity filter and returns the choice to the fragment
 * that opened it.
 */
class BottomActivityFilterFragment : HiltBottomSheetDialogFragment() {

    /**
     * Kept false so this sheet cannot be dragged.
     */
    override var isDraggable: Boolean = false

    private val args by navArgs<BottomActivityFilterFragmentArgs>()

    /* ============================================================
        Override
    ============================================================ */

    override val displayHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context, so no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The result is set before dismiss and navigateUp so it is already stored
                        // when the sheet closes.
                        BottomActivityFilterScreen(
                            selectedFilter = args.selectedItem,
                            onButtonSelected = { activity ->
                                setFragmentResult(
                                    SELECT_ACTIVITY_FILTER_KEY,
                                    bundleOf(SELECTED_ACTIVITY_ITEM to activity)
                                )
                                dismiss()
                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }

    /* ============================================================
        Members
    ============================================================ */
    companion object {
        /**
         * The listener must register with this same request key and read the choice under
         * SELECTED_ACTIVITY_ITEM.
         */
        const val SELECT_ACTIVITY_FILTER_KEY = "select_activity_filter_key"
        const val SELECTED_ACTIVITY_ITEM = "selected_activity_item"
    }
}
