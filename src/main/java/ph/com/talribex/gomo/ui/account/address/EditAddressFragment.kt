/*
 * Shows a Compose address form in edit mode and wires its callbacks to an activity-scoped address
 * view model. The address id comes from the view model's current edit address: an empty or missing
 * id makes Save add a new address, and any other id updates that address. Picking from the address
 * list opens a bottom sheet fragment. Leaving the view resets the shared prefill and
 * temporary-edit state.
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

/**
 * Screen for editing an address. Depends on [AddressViewModel] for the address being edited.
 */
@AndroidEntryPoint
class EditAddressFragment : HiltFragment() {
    /**
     * Activity-scoped, so the same instance is shared with other fragments in the host activity
     * and outlives this view.
     */
    private val queryAddressInfoViewModel: AddressInfoViewModel by activityViewModels()
    /**
     * Also activity-scoped, which is why onDestroyView must reset its edit state by hand.
     */
    private val viewModel: AddressViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Yields a null view when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Computed inside setContent, so it is read again on each recomposition
                        // from whatever currentEditAddress holds then.
                        val addressId = viewModel.getAddressIdByInfo(viewModel.currentEditAddress)
                        EditAddressScreen(
                            queryAddressInfoViewModel = queryAddressInfoViewModel,
                            viewModel = viewModel,
                            status = AddressStatus.EDIT,
                            requestToShowAddressList = { addressType ->
                                BottomAddressFragment().apply {
                                    arguments = Bundle().apply {
                                        // The chosen address type travels to the bottom sheet as
                                        // its integer index under the "address_type" key.
                                        putInt("address_type", addressType.index)
                                    }
                                }.show(childFragmentManager, "editAddress")
                            },
                            onBackClickListener = { findNavController().navigateUp() },
                            onSaveClickListener = {
                                val addressInfo = viewModel.editAddress2Part()
                                if (addressId.isNullOrEmpty()) {
                                    // No id means this address has not been saved before, so it is
                                    // created rather than updated.
                                    viewModel.addAddress(addressInfo)
                                } else {
                                    viewModel.updateAddress(addressId, addressInfo)
                                }
                            },
                            onDeleteClickListener = { viewModel.removeAddress(addressId.orEmpty()) },
                            onPrivacyClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    EditAddressFragmentDirections.actionGlobalWebViewFragment2(
                                        "Privacy Policy",
                                        "https://www.provider.example/privacy?apptype=mobile"
                                    )
                                )
                            },

                            onSaveSuccessClickListener = { clearData ->
                                if (clearData) {
                                    // Clears the temporary address only when the screen reports
                                    // clearData as true, before navigating back.
                                    viewModel.updateTemporaryAddress(null)
                                }
                                findNavController().navigateUp()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, the next screen using the shared view model would start with this
        // screen's prefill and temporary-edit flag.
        viewModel.prefillAddressInfo(null)
        viewModel.isEditingTemporaryAddress = false
    }
}
