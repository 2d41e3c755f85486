/*
 * Supplies the content of a modal bottom sheet as a composable lambda over ColumnScope. It holds
 * the view model, coroutine scope and sheet state so that picking a region can switch the country
 * or region and then close the sheet.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ModalBottomSheetContent(
    private val balancesUiState: State<BalancesUiState>,
    private val homeViewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : @Composable (ColumnScope) -> Unit {
    /**
     * Shows the roaming regions; picking one switches the current
     * country or region and closes the sheet.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading balancesUiState.value here recomposes the sheet when the state changes. A null
        // region list becomes empty.
        BottomSheetContent(
            balancesUiState.value.roamingRegions.orEmpty(),
            onRegionOptionSelected = { countryOrRegion ->
                homeViewModel.onSwitchCurrentCountryOrRegion(countryOrRegion)
                closeBottomSheet(homeViewModel, scope, modalBottomSheetState)
            }
        )
    }
}
