/*
 * Shows the shop cart as a Compose screen inside a fragment. Before the screen is built, any offer
 * id from the navigation arguments is merged into the cart held by the shared view model. The
 * screen's callbacks then handle navigation: checkout opens only when the view model reports every
 * offer quantity valid, the shop button pops back to the shop destination, and back navigates up.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class ShopCartFragment : HiltFragment() {

    /**
     * The view model is scoped to the host activity, so the cart state outlives this fragment's
     * view and is shared with anything else using the activity's view model.
     */
    internal val shopViewModel: ShopViewModel by activityViewModels()
    private val args: ShopCartFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The default empty id skips the merge.
        if (args.offerId.isNotEmpty()) shopViewModel.mergeCartOfferQuantity(args.offerId)
        // Returns null when the fragment has no context.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        ShopCartScreen(
                            shopViewModel = shopViewModel,
                            onCheckoutClick = {
                                if (shopViewModel.checkCartAllOffersQuantityValidity()) {
                                    // The checkout directions are built without an offer id, so
                                    // they carry the empty default.
                                    findNavController().navigateSafelyToDirections(
                                        directions = ShopCartFragmentDirections.actionShopCartFragmentToCheckoutFragment()
                                    )
                                }
                            },
                            onGotoShopClick = { findNavController().popBackStack(R.id.shopFragment, false) },
                            onBackClick = { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }
}
