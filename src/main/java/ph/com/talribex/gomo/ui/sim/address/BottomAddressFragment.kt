/*
 * Shows a bottom sheet where the user picks one address level (province, city or barangay) from
 * the latest address query result held in an activity-scoped view model. The choice is written
 * into the edit address of a view model shared across the sim shop navigation graph. The
 * "address_type" argument picks both the list shown and the field updated. Choosing a province
 * clears city and barangay, and choosing a city clears barangay. The sheet then dismisses itself.
 */
package ph.com.talribex.gomo.ui.sim.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.BaseBottomSheetDialogFragment
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

class BottomAddressFragment : BaseBottomSheetDialogFragment() {
    override var isDraggable = false
    private val viewModel: AddressViewModel by navGraphViewModels(R.id.nav_sim_shop)
    private val addressInfoViewModel: AddressInfoViewModel by activityViewModels()
    /**
     * Returns the query result list only when the current UI state is an AddressInfoResult. Any
     * other state, or a null result list, gives an empty list, so the screen never receives null.
     */
    private fun getDisplayAddressList(type: Int) =
        if (addressInfoViewModel.queryResultUiState.value is QueryResultUiState.AddressInfoResult) {
            val result = addressInfoViewModel.queryResultUiState.value as QueryResultUiState.AddressInfoResult
            result.queryAddressResult
        } else {
            listOf()
        } ?: emptyList()

    override fun getDisplayHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A missing arguments bundle or a missing key both give 0, which toAddressType then maps
        // to a level.
        val addressType = arguments?.getInt("address_type") ?: 0
        context?.let { it ->
             return ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        BottomAddressScreen(
                            addressList = getDisplayAddressList(addressType),
                            type = addressType.toAddressType(),
                            currentSelected = when(addressType.toAddressType()) {
                                // The name already stored for this level is marked as selected. If
                                // the edit address or the field is null, the empty string marks
                                // nothing.
                                AddressType.PROVINCE_TYPE -> viewModel.editAddress.value?.provinceField?.name ?: ""
                                AddressType.CITY_TYPE -> viewModel.editAddress.value?.cityField?.name ?: ""
                                else -> viewModel.editAddress.value?.barangayField?.name ?: ""
                            }
                        ) { item ->
                            // Choosing a higher level clears the levels below it
                            when (addressType.toAddressType()) {
                                AddressType.PROVINCE_TYPE -> {
                                    // The fields are changed in place on the current editAddress
                                    // value. If that value is null, each assignment is silently
                                    // skipped.
                                    viewModel.editAddress.value?.provinceField = Province(
                                        name = item.name, code = item.code
                                    )
                                    viewModel.editAddress.value?.cityField = City("", "")
                                    viewModel.editAddress.value?.barangayField =
                                        Barangay(name = "", code = "")
                                }

                                AddressType.CITY_TYPE -> {
                                    viewModel.editAddress.value?.cityField = City(
                                        name = item.name, code = item.code
                                    )
                                    viewModel.editAddress.value?.barangayField =
                                        Barangay(name = "", code = "")
                                }

                                else -> {
                                    // An item with no deliverable flag is treated as deliverable.
                                    viewModel.editAddress.value?.barangayField = Barangay(
                                        name = item.name, code = item.code, isDeliverable = item.isDeliverable ?: true
                                    )
                                }
                            }
                            // Dismisses after every selection, even when editAddress was null and
                            // nothing was stored.
                            dismiss()
                        }
                    }
                }
            }
        }
        // Reached only when the fragment has no context, so no view is created.
        return null
    }
}
