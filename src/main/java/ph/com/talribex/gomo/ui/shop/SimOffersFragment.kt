/*
 * Shows the SIM offers screen in Compose inside a fragment, and turns the screen's callbacks into
 * navigation actions. The bottom bar is shown or hidden by ShopViewModel's state, which an
 * observer passes on to MainActivity.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.RootType
import app.di.HiltFragment

class SimOffersFragment : HiltFragment() {

    /**
     * These view models are scoped to the activity, so other fragments in the same activity share
     * their state.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val offersViewModel: GetOffersViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Tying the observer to viewLifecycleOwner removes it when this view is destroyed. The
        // safe cast skips the call when the host is not MainActivity.
        shopViewModel.bottomNavBarState.observe(viewLifecycleOwner) { visible ->
            (activity as? MainActivity)?.setBottomNavVisible(visible)
        }
        // Returns null, so no view is built, when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The callbacks are positional: open search with the SIM_OFFER root type,
                        // go back, open the cart, then open details for the given offerId.
                        SimOffersScreen(
                            shopViewModel,
                            offersViewModel,
                            configViewModel,
                            strapiViewModel,
                            { findNavController().navigateSafelyToDirections(
                                SimOffersFragmentDirections.actionSimOffersFragmentToSearchOffersFragment(RootType.SIM_OFFER())
                            ) },
                            { findNavController().navigateUp() },
                            { findNavController().navigateSafelyToDirections(SimOffersFragmentDirections.actionSimOffersFragmentToShopCartFragment()) },
                            { offerId -> findNavController().navigateSafelyToDirections(SimOffersFragmentDirections.actionSimOffersFragmentToSimOfferDetailsFragment(offerId)) },
                        )
                    }
                }
            }
        }
    }
}
