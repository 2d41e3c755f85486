/*
 * Shows a searchable list of raffle winners inside a fragment. The fragment builds a ComposeView
 * and gives SearchWinnersScreen the activity-scoped StrapiViewModel, plus a back callback that
 * navigates up. The screen starts from the winners already held in the view model's pages
 * snapshot. It replaces that list with the result of searchPages when the query text changes or
 * the keyboard search action fires. A null or empty result shows NoSearchScreen; otherwise each
 * winner is drawn as a card in a lazy list.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment
import android.annotation.SuppressLint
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.NoSearchScreen
import ph.com.talribex.gomo.ui.components.SearchBar
import ph.com.talribex.gomo.ui.theme.purpleDeep
import app.strapi.pageconfig.Winners

@AndroidEntryPoint
class SearchWinnersFragment : HiltFragment() {


    /**
     * Scoped to the host activity, so this fragment shares the same StrapiViewModel instance, and
     * any pages data it already holds, with other fragments of that activity.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns null, and so no view, when the fragment has no context at this point.
        return context?.let {
            ComposeView(it).apply {
                this.setContent {
                    GomoTheme {
                        SearchWinnersScreen(
                            strapiViewModel = strapiViewModel,
                            onBackClickListener = {
                                findNavController().navigateUp()
                            },
                        )
                    }
                }
            }
        }
    }
}


/**
 * The suppression covers the direct pages.value read below, which takes the current snapshot
 * rather than collecting the flow.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun SearchWinnersScreen(
    strapiViewModel: StrapiViewModel,
    onBackClickListener: () -> Unit = {}
) {
    // This is read on every recomposition, but only the first read seeds the remembered list
    // below, so a later pages value does not replace a search result already on screen.
    val winnerList = strapiViewModel.pages.value.raffleWinnerData?.winners

    var searchedWinnersList: List<Winners>? by remember { mutableStateOf(winnerList) }

    // Set only by onSearchClick; until that fires, the keyboard search action passes an empty
    // string to searchPages.
    var searchedKey by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    GomoSurface {
        Column(verticalArrangement = Arrangement.Top) {
            GoMoToolbar(
                onLeftIconClickListener = onBackClickListener
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Typing searches at once through onValueChange. The IME search action clears focus to
            // dismiss the keyboard and reruns the search with searchedKey rather than the typed
            // text.
            SearchBar(
                onValueChange = { text ->
                    searchedWinnersList = strapiViewModel.searchPages(text)
                },
                modifier = Modifier.padding(horizontal = 20.dp),
                keyboardActions = KeyboardActions(onSearch = {
                    focusManager.clearFocus()
                    searchedWinnersList = strapiViewModel.searchPages(searchedKey)
                }),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                onSearchClick = {
                    searchedKey = it
                }
            )

            Spacer(modifier = Modifier.height(20.dp))

            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = purpleDeep,
                thickness = 1.dp
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Null and empty lists both end in NoSearchScreen, the null case through the run
            // branch below.
            searchedWinnersList?.let { winnersList ->
                if (winnersList.isEmpty())
                    NoSearchScreen()
                else {
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Each item adds a 20 dp spacer on top of the column's 10 dp spacing, so
                        // consecutive cards sit 30 dp apart and the last card is followed by 20 dp
                        // of trailing space.
                        items(winnersList) { winner ->
                            SingleRaffleWinnerCard(winner)
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            } ?: kotlin.run {
                NoSearchScreen()
            }
        }
    }
}
