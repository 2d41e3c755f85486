/*
 * Hosts the Compose saved-address screen inside a fragment and connects its callbacks to
 * navigation. On view creation it copies the select-mode argument into the activity-scoped
 * AddressViewModel and calls init() before setting content, so the screen is built against an
 * initialised model. Back, add and edit each go through the fragment's NavController, and edit
 * first stores the chosen address on the shared view model.
 */
package ph.com.talribex.gomo.ui.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class SavedAddressFragment: HiltFragment() {

    /**
     * Activity-scoped, so this instance and its state outlive the fragment and are shared with
     * other fragments of the same activity that request it.
     */
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val queryAddressInfoViewModel: AddressInfoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is null when no arguments bundle was passed, and getBoolean gives false for a
        // missing key, so select mode stays off unless it is set explicitly.
        val selectMode = arguments?.getBoolean("isInSelectMode")
        addressViewModel.isInSelectMode = selectMode ?: false
        addressViewModel.init()

        // When the fragment has no context, this returns null and no view is created.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        SavedAddressScreen(
                            addressViewModel = addressViewModel,
                            queryAddressInfoViewModel = queryAddressInfoViewModel,
                            onBackClickListener = {
                               findNavController().navigateUp()
                            },
                            onAddClickListener = {
                                findNavController()
                                    .navigateSafelyToDirections(SavedAddressFragmentDirections
                                        .actionSavedAddressFragmentToAccountAddAddressFragment())
                            },
                            onEditClickListener = { parts ->
                                addressViewModel.currentEditAddress = parts
                                findNavController()
                                    .navigateSafelyToDirections(SavedAddressFragmentDirections
                                        .actionSavedAddressFragmentToEditAddressFragment())
                            }
                        )
                    }
                }
            }
        }
    }
}
