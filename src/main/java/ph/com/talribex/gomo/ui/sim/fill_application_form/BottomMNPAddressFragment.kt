/*
 * Shows a Compose bottom sheet for choosing a province, city or barangay on an application form.
 * An integer argument picks the address level, which decides two things: which current value from
 * the form view model is shown as selected, and which update call a tapped item makes. The choices
 * come from an activity-scoped address query state. Picking one stores its name and closes the
 * sheet.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ph.com.talribex.gomo.ui.base.BaseBottomSheetDialogFragment
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.QueryResultUiState
import ph.com.talribex.gomo.ui.sim.address.AddressType
import ph.com.talribex.gomo.ui.sim.address.BottomAddressScreen
import ph.com.talribex.gomo.ui.sim.address.toAddressType
import ph.com.talribex.gomo.ui.theme.GomoTheme

class BottomMNPAddressFragment : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the parent fragment, so the sheet shares the hosting screen's form state;
     * requireParentFragment throws if this sheet is not a child fragment.
     */
    private val viewModel: FillApplicationInfoViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val addressInfoViewModel: AddressInfoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing bundle or key falls back to 0, and the else branches below treat any type
        // other than province or city as barangay.
        val type = arguments?.getInt("address_type") ?: 0
        // Yields null when no context is attached, so no view is created.
        return context?.let { safeContext ->
            ComposeView(safeContext).apply {
                setContent {
                    GomoTheme {
                        val addressType = type.toAddressType()
                        val state = when (addressType) {
                            AddressType.PROVINCE_TYPE -> viewModel.province.observeAsState()
                            AddressType.CITY_TYPE -> viewModel.city.observeAsState()
                            else -> viewModel.barangay.observeAsState()
                        }
                        // For any other query state the list is empty, so no choices appear until
                        // an address result arrives.
                        val queryAddressResult =
                            if (addressInfoViewModel.queryResultUiState.collectAsState().value is QueryResultUiState.AddressInfoResult) {
                                (addressInfoViewModel.queryResultUiState.collectAsState().value as QueryResultUiState.AddressInfoResult).queryAddressResult
                            } else {
                                listOf()
                            }
                        BottomAddressScreen(
                            queryAddressResult ?: listOf(),
                            type.toAddressType(),
                            state.value ?: "",
                            onItemClicked = { addressInfo ->
                                when (type.toAddressType()) {
                                    AddressType.PROVINCE_TYPE -> viewModel.updateProvince(
                                        addressInfo.name
                                    )

                                    AddressType.CITY_TYPE -> viewModel.updateCity(addressInfo.name)
                                    else -> viewModel.updateBarangay(addressInfo.name)
                                }
                                this@BottomMNPAddressFragment.dismiss()
                            })
                    }
                }
            }
        }
    }
}
