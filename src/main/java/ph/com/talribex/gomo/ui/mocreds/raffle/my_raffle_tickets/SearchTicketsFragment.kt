/*
 * Shows a search screen for tickets: the user types a query, the query goes to a view model shared
 * across a navigation graph, and the matching tickets are listed. The fragment builds a
 * ComposeView and themes it. It passes the screen the view model and a back callback that pops the
 * navigation back stack. The screen keeps the typed text in local state. It calls searchTickets
 * either from the keyboard's Search action or from the search bar's own click. It then renders
 * whatever searchTicketsState holds.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.NoSearchScreen
import ph.com.talribex.gomo.ui.components.SearchBar
import ph.com.talribex.gomo.ui.theme.purpleDeep

class SearchTicketsFragment : HiltFragment() {

    /**
     * The view model is scoped to my_raffle_tickets_nav_graph, so this screen shares one instance
     * and its searchTicketsState with the other destinations of that graph while the graph stays
     * on the back stack.
     */
    private val myRaffleTicketsViewModel by hiltNavGraphViewModels<MyRaffleTicketsViewModel>(R.id.my_raffle_tickets_nav_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the fragment has no context, onCreateView returns null and no Compose content is set.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        SearchTicketsScreen(
                            myRaffleTicketsViewModel = myRaffleTicketsViewModel,
                            onBackClickListener = { findNavController().popBackStack() }
                        )
                    }
                }
            }
        }
    }
}


@Composable
fun SearchTicketsScreen(myRaffleTicketsViewModel: MyRaffleTicketsViewModel, onBackClickListener : ()->Unit = {}) {
    // observeAsState turns the LiveData into Compose state. Each new emission recomposes the list
    // below, and the value can be null.
    val searchTickets = myRaffleTicketsViewModel.searchTicketsState.observeAsState()

    // This mirrors the field's text through onValueChange so the keyboard Search action can send
    // the same query. remember keeps it across recompositions only.
    var searchValue by remember { mutableStateOf("") }

    val focusManager = LocalFocusManager.current
    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GoMoToolbar(onLeftIconClickListener = onBackClickListener)

            Spacer(Modifier.height(30.dp))
            val keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Search
            )

            // Focus is cleared before searching so the text field stops taking input, then the
            // last text seen by onValueChange is submitted.
            val keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
                myRaffleTicketsViewModel.searchTickets(searchValue)
            })

           // Both search paths end in searchTickets. The click passes the bar's own text, while
           // the keyboard path uses searchValue.
           SearchBar(
                onSearchClick = {
                    myRaffleTicketsViewModel.searchTickets(it)
                },
                modifier = Modifier.padding(horizontal = 20.dp),
                keyboardActions = keyboardActions,
                keyboardOptions = keyboardOptions,
                onValueChange = {
                    searchValue = it
                }
            )
            Spacer(Modifier.height(20.dp))

            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = purpleDeep,
                thickness = 1.dp
            )

            Spacer(Modifier.height(20.dp))
            val data = searchTickets.value
            // A null value or an empty list gives the same result. For example, a search with no
            // hits returns an empty list, which shows NoSearchScreen.
            if(data != null && data.isNotEmpty()) {
                // No spacing arrangement is set here because each TicketItem adds its own 10.dp
                // spacer below its card.
                LazyColumn(modifier = Modifier.padding(horizontal = 20.dp)) {
                    items(searchTickets.value!!) { item ->
                        TicketItem(item)
                    }
                }
            } else{
                NoSearchScreen()
            }
        }
    }
}
