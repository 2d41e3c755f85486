/*
 * Shows one SIM offer on a Compose screen inside a fragment and turns the screen's callbacks into
 * navigation actions. The offer is looked up by the offerId navigation argument in the
 * activity-scoped ShopViewModel. When the view is created, the offer's count is raised to 1 if it
 * was 0, and onDestroy sets it back to 0.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class SimOfferDetailsFragment : HiltFragment() {
    /**
     * Scoped to the activity, so fragments of the same activity get this same ShopViewModel
     * instance.
     */
    private val shopViewModel: ShopViewModel by activityViewModels()
    private val args: SimOfferDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null result is not an error here: it is passed on unchanged as simOfferCart.
        val offer = shopViewModel.getOfferByOfferId(args.offerId)
        offer?.apply {
            // A zero count becomes 1 so the screen opens with one item; for example, 0 becomes 1
            // and 3 stays 3.
            count = if (count == 0) 1 else count
        }
        // Returns a null view when the fragment has no context.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        // Add-to-cart opens the cart with this offer's id, while the cart icon
                        // opens it with no argument.
                        SimOfferDetailsScreen(
                            shopViewModel = shopViewModel,
                            simOfferCart = offer,
                            onBackClick = { findNavController().navigateUp() },
                            onBuyNowClick = { offerId ->
                                findNavController().navigateSafelyToDirections(
                                    SimOfferDetailsFragmentDirections.actionSimOfferDetailsFragmentToCheckoutFragment(
                                        offerId
                                    )
                                )
                            },
                            onAddCartClick = {
                                findNavController().navigateSafelyToDirections(
                                    SimOfferDetailsFragmentDirections.actionSimOfferDetailsFragmentToShopCartFragment(
                                        args.offerId
                                    )
                                )
                            },
                            onShopCartClick = {
                                findNavController().navigateSafelyToDirections(
                                SimOfferDetailsFragmentDirections.actionSimOfferDetailsFragmentToShopCartFragment()
                            ) }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        try {
            // Setting the count back to 0 lets the next onCreateView start again from 1.
            shopViewModel.getOfferByOfferId(args.offerId)?.apply {
                count = 0
            }
        }catch (ex:IllegalArgumentException){
            ex.printStackTrace()
        }
        super.onDestroy()
    }
}
