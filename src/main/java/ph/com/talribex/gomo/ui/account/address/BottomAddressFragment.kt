/*
 * Shows a Compose bottom sheet listing the address entries from AddressInfoViewModel's last query,
 * then writes the picked one into AddressViewModel's address form. Both view models are activity
 * scoped, so the sheet reads and changes the same state as the screen that opened it. The
 * address_type argument chooses whether the pick fills the province, the city or the barangay.
 * Picking an item clears the lower levels, then the sheet dismisses itself.
 */
package ph.com.talribex.gomo.ui.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.di.HiltBottomSheetDialogFragment
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.sim.address.AddressType
import ph.com.talribex.gomo.ui.sim.address.BottomAddressScreen
import ph.com.talribex.gomo.ui.sim.address.toAddressType
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.address.domin.AddressInfo
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

@AndroidEntryPoint
class BottomAddressFragment : HiltBottomSheetDialogFragment() {
    /**
     * The sheet height follows its content.
     */
    override fun getDisplayHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private val addressInfoViewModel: AddressInfoViewModel by activityViewModels()

    val viewModel: AddressViewModel by activityViewModels()

    /**
     * Returns the list held by the current query state, or an empty list when the state is not an
     * AddressInfoResult or its list is null.
     */
    fun getDisplayAddressList(): List<AddressInfo> {
        val queryAddressResult: List<AddressInfo>? =
            if (addressInfoViewModel.queryResultUiState.value is QueryResultUiState.AddressInfoResult) {
                (addressInfoViewModel.queryResultUiState.value as QueryResultUiState.AddressInfoResult).queryAddressResult
            } else {
                emptyList()
            }
        val list = queryAddressResult ?: emptyList()
        return if (viewModel.isInSelectMode && viewModel.isSaveToBookChecked.value != true) {
            queryAddressResult ?: emptyList()
        } else {
            list
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Missing arguments fall back to 0 before toAddressType converts the value.
        val addressType = arguments?.getInt("address_type") ?: 0

        // Returns a null view when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        val at = addressType.toAddressType()
                        // The title is the name already chosen for this level in the form, read
                        // when composed, or empty when there is none.
                        val title: String? = when (at) {
                            AddressType.PROVINCE_TYPE ->
                                viewModel.editAddress.value?.provinceField?.name
                            AddressType.CITY_TYPE ->
                                viewModel.editAddress.value?.cityField?.name
                            else ->
                                viewModel.editAddress.value?.barangayField?.name
                        }

                        BottomAddressScreen(getDisplayAddressList(), addressType.toAddressType(), title ?: "") { addressInfo ->
                            when (at) {
                                AddressType.PROVINCE_TYPE -> {
                                    // Fields are set on the object held by editAddress rather than
                                    // through updateEditAddress, so the LiveData does not emit;
                                    // later reads of editAddress.value see the choice. A new
                                    // province blanks city and barangay, so entries picked under a
                                    // previous province are not kept.
                                    viewModel.editAddress.value?.provinceField =
                                        Province(
                                            name = addressInfo.name,
                                            code = addressInfo.code
                                        )
                                    // Reset
                                    viewModel.editAddress.value?.cityField = City("", "")
                                    viewModel.editAddress.value?.barangayField = Barangay("", "")
                                }
                                AddressType.CITY_TYPE -> {
                                    // A new city likewise blanks the barangay.
                                    viewModel.editAddress.value?.cityField =
                                        City(
                                            name = addressInfo.name,
                                            code = addressInfo.code
                                        )
                                    // Reset
                                    viewModel.editAddress.value?.barangayField = Barangay("", "")
                                }
                                else -> {
                                    viewModel.editAddress.value?.barangayField =
                                        Barangay(
                                            name = addressInfo.name,
                                            code = addressInfo.code
                                        )
                                }
                            }
                            // Closes the sheet after any pick, whatever the level.
                            dismiss()
                        }
                    }
                }
            }
        }
    }

}
