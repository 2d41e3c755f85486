/*
 * Shows voucher search: the view model's search state is collected, and a ConstraintLayout places
 * a toolbar, a search bar, an empty Box and a list of voucher cards using the constraint classes.
 * Search queries reach the view model through SearchQueryHandler; card clicks leave through
 * VoucherItemClickHandler to onVoucherItemClick.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.SearchBar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Shows only the theme with empty content.
 */
@Composable
@Preview
fun PreviewSearchScreen() {
    GomoTheme {
    }
}

@Composable
fun SearchScreen(
    voucherViewModel: VoucherViewModel,
    onBackClick: () -> Unit,
    onVoucherItemClick: (String) -> Unit,
) {
    // Reading the collected state's value during composition makes the screen recompose whenever
    // the view model emits a new search state.
    val searchVoucherUiState = searchVoucherState(state = voucherViewModel.searchUiState.collectAsState())
    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // All refs are created before any constraint uses them, so the Box and the list can
            // reference searchbar although SearchBar is declared after them.
            val toolbar = createRef()
            val searchbar = createRef()
            val resultsContainer = createRef()
            val searchResults = createRef()

            GoMoToolbar(
                modifier = Modifier
                    .constrainAs(toolbar, ParentEdgesConstraint),
                onLeftIconClickListener = onBackClick,
                title = stringResource(id = R.string.voucher)
            )

            Box(
                modifier = Modifier
                    .constrainAs(resultsContainer, SearchBarHeightConstraint(searchbar))
            )

            LazyColumn(
                modifier = Modifier
                    .constrainAs(searchResults, BelowSearchBarConstraint(searchbar)),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(16.dp)
            ) {
                // Keys use the order ID when present, otherwise the position, e.g. a voucher
                // without an order summary at index 3 gets "voucher-3"; lazy lists reject
                // duplicate keys.
                itemsIndexed(
                    items = searchVoucherUiState.vouchersViaSearch,
                    key = { index, voucher -> voucher.orderSummary?.orderId ?: "voucher-$index" }
                ) { _, voucher ->
                    VoucherCard(
                        modifier = Modifier
                            .fillMaxWidth(),
                        item = voucher,
                        onVoucherClick = VoucherItemClickHandler(onVoucherItemClick)
                    )
                }
            }

            // Declared last, it is placed after the other children and so drawn above them. The
            // 16dp padding comes after the 48dp height, leaving 16dp of height for the bar's
            // content.
            SearchBar(
                modifier = Modifier
                    .height(48.dp)
                    .constrainAs(searchbar, BelowToolbarConstraint(toolbar))
                    .padding(all = 16.dp),
                onSearchClick = SearchQueryHandler(voucherViewModel)
            )

        }
    }

}

private fun searchVoucherState(
    state: State<SearchVoucherUiState>,
): SearchVoucherUiState {
    return state.value
}
