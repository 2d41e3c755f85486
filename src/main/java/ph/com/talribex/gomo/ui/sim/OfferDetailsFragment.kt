/*
 * Shows one SIM offer in Compose. The offer comes from the shop view model shared across the
 * nav_sim_shop graph, so this screen reads the same cart data as the offer list. No view is built
 * while no context is attached.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.di.HiltFragment
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * One SIM offer of the cart, found by the "offerId" argument the offer list sends.
 */
@AndroidEntryPoint
class OfferDetailsFragment : HiltFragment() {

    /**
     * The view model is scoped to the nav_sim_shop graph's back stack entry, so every fragment in
     * that graph gets this same instance.
     */
    private val simShopViewModel: ShopViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        // A missing argument falls back to an empty id. When the lookup below finds no offer, the
        // screen receives a null item.
        val offerId = arguments?.getString("offerId") ?: ""
        ComposeView(it).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached, so it follows the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme {
                    OfferDetailsScreen(
                        item = simShopViewModel.getOfferByOfferId(offerId)?.offerItem,
                        onBackClick = { findNavController().navigateUp() }
                    )
                }
            }
        }
    }
}
