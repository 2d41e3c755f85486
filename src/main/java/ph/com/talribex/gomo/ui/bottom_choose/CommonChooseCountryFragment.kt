/*
 * Shows a Hilt-injected bottom sheet for choosing a country, built like the gender sheet. It posts
 * its result under the same "common_choose_result_key" but uses the bundle key
 * "new_selected_country_item", so a shared listener can tell the two choices apart by bundle key.
 * The result is set before the sheet dismisses and navigates up.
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
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBottomSheetDialogFragment

@AndroidEntryPoint
class CommonChooseCountryFragment: HiltBottomSheetDialogFragment() {

    /**
     * The sheet's drag flag is fixed to false here; unlike the gender sheet, the display height is
     * not overridden.
     */
    override var isDraggable: Boolean = false

    private val args by navArgs<CommonChooseCountryFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // A null selectedCountry becomes an empty string, so the screen always
                        // gets a non-null current selection.
                        CommonBottomChooseCountryScreen(
                            currentSelected = args.selectedCountry.orEmpty(),
                            requestToHide = {
                                setFragmentResult(
                                    "common_choose_result_key",
                                    bundleOf("new_selected_country_item" to it)
                                )
                                dismiss()
                                findNavController().navigateUp()
                            })
                    }
                }
            }
        }
    }
}
