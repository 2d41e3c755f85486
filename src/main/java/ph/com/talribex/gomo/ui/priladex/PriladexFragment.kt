/*
 * Shows the offers screen as Compose content inside a fragment, sharing the offers and Strapi view
 * models at activity scope. Each time the view is created, offers are requested before the UI is
 * built. The screen's callbacks become navigation actions: back pops one entry, detail and claim
 * push new destinations, and home pops back to the home destination.
 */
package ph.com.talribex.gomo.ui.priladex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class PriladexFragment : HiltFragment() {

    /**
     * Activity-scoped, so other fragments in the same activity get this same instance and its
     * state outlives this fragment's view.
     */
    private val giftViewModel: PriladexViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Runs on every view creation, including returns from the back stack, so offers are
        // fetched again each time the view is rebuilt.
        giftViewModel.getPriladexOffers()


        // With no context (fragment not attached), this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Popping to home with inclusive false keeps the home entry as the visible
                        // screen; the history callback pops first and then passes the deep link to
                        // MainActivity, doing nothing if the host is another activity.
                        PriladexScreen(
                            priladexViewModel = giftViewModel,
                            strapiViewModel = strapiViewModel,
                            onBackClick = { findNavController().popBackStack() },
                            onShowDetailClick = {
                                findNavController().navigate(
                                    PriladexFragmentDirections.actionGiftFragmentToPriladexOfferDetailFragment()
                                )
                            },
                            onClickClaimListener = {
                                findNavController().navigate(PriladexFragmentDirections.actionGiftFragmentToPriladexClaimResultFragment())
                            },
                            onGotoHomeListener = {
                                findNavController().popBackStack(
                                    R.id.gomoHomeFragment,
                                    false
                                )
                            },
                            onGotoHistoryListener = {
                                findNavController().popBackStack(
                                    R.id.gomoHomeFragment,
                                    false
                                )
                                val activityCompat = activity as? MainActivity
                                activityCompat?.handleDeepLink(
                                    "https://go.app.example/my-activities"
                                )

                            }
                        )
                    }
                }
            }
        }

    }
}
