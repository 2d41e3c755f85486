/*
 * Shows a full-screen list of the promos held in a MultiPromosState, under a toolbar whose back
 * action closes the screen. Each map entry becomes a card, marked selected when its key matches
 * currentSelectedPromoKey. Tapping a card records that key as the selection and then leaves the
 * screen through onBackClick.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.home.HomeViewModel
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosState
import ph.com.talribex.gomo.ui.theme.GomoTheme

@Composable
fun BalancePromosScreen(
    homeViewModel: HomeViewModel,
    state: ActivePromosState.MultiPromosState?,
    onBackClick: () -> Unit
) {
    GomoTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GoMoToolbar(
                title = "Active Promos",
                onLeftIconClickListener = onBackClick
            )

            // A null state or null map yields an empty list, so only the toolbar is drawn.
            val promosList = state?.currentPromosMap?.value?.entries?.toList() ?: listOf()

            LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                contentPadding = PaddingValues(top = 20.dp)) {

                // Rows are addressed by index into the snapshot list, so row order follows the
                // map's entry order.
                items(count = promosList.count()) { index ->
                    val currentEntry = promosList[index]
                    // Entries with a null value produce neither a card nor a spacer, leaving no
                    // empty gap.
                    currentEntry.value?.let {
                        BalancePromoCard(
                            selected = state?.currentSelectedPromoKey?.value == currentEntry.key,
                            activePromosResult = currentEntry.value!!,
                            onPromoSelected = {
                                currentEntry.key?.let { key ->
                                    state?.switchSelectedPromo(key)
                                }
                                onBackClick()
                            },
                            modifier = Modifier
                        )
                        // The 20dp gap follows every card, including the last.
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                }
            }
        }
    }
}
