/*
 * Shows a guest the details of one DAC voucher offer in Compose. The offer is looked up by the
 * offer id from the navigation arguments. The fragment wraps everything in a ComposeView that
 * passes the offer item and four callbacks to GuestVoucherDetailScreen. That screen picks the
 * how-to-use text and hands it all to a constraint-layout content builder. The callbacks navigate
 * up, post a login result and pop the back stack, open the redeem URL in another app, or open the
 * help page in a web view.
 */
package ph.com.talribex.gomo.ui.guest

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import app.feedback.ToastManager
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class GuestVoucherDetailFragment : HiltFragment() {
    /**
     * Navigation arguments are read lazily, on first access of args, which happens inside
     * setContent.
     */
    private val args: GuestVoucherDetailFragmentArgs by navArgs()
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    /**
     * Scoped to mobile_navigation, so this instance is the one the guest DAC list filled.
     */
    private val moCredsViewModel: MoCredsViewModel by hiltNavGraphViewModels(R.id.mobile_navigation)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no context yet, onCreateView returns null. Otherwise the inner
        // return exits with the new ComposeView.
        return context?.let {
            return ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // This is null when the view model holds no offer with this id. The screen
                        // still renders, with a null offer item.
                        val dacOfferItem = moCredsViewModel.getDacOfferItemByOfferId(args.offerId)
                        // The login redirect posts an empty result under welcome_to_login_key,
                        // then pops back to the screen before the guest explore menu.
                        GuestVoucherDetailScreen(
                            strapiViewModel = strapiViewModel,
                            offerItem = dacOfferItem?.offerItem,
                            upBackHandler = {
                                findNavController().navigateUp()
                            },
                            // redirect to login or shop products
                            onRedirectToLoginOrShopProducts = {
                                setFragmentResult("welcome_to_login_key", bundleOf())
                                findNavController().popBackStack(R.id.guestExploreFragment, true)
                            },
                            redeemNowHandler = { url ->
                                try {
                                    // This implicit ACTION_VIEW intent asks the system for any app
                                    // that handles the URL. The context is the one the ComposeView
                                    // was built with.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(url)
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // The catch is reached when no installed app can open the URL.
                                    // It shows a toast instead of letting startActivity crash the
                                    // screen.
                                    ToastManager.showToastText(" Unable to find browser apps")
                                    e.printStackTrace()
                                }
                            },
                            howToUseHandler = {
                                findNavController().navigateSafelyToDirections(
                                    GuestVoucherDetailFragmentDirections.actionGlobalWebViewFragment(
                                        title = "Help Center",
                                        url = "https://www.telco.example/faq?apptype=mobile#roaming")
                                )
                            }
                        )
                    }
                }
            }
        }
    }

}

/**
 * A DAC voucher offer for a guest: its transfer details and how to use it, with a log-in button.
 */
@Composable
fun GuestVoucherDetailScreen(
    strapiViewModel: StrapiViewModel,
    offerItem: OfferItem?,
    upBackHandler: () -> Unit,
    onRedirectToLoginOrShopProducts: () -> Unit,
    redeemNowHandler: (String) -> Unit,
    howToUseHandler: () -> Unit
) {
    // Surface and ConstraintLayout both fill the screen, so the content builder gets the full area
    // as its constraint scope.
    Surface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // GuestVoucherDetailConstraintLayoutContent returns a lambda, and the trailing ()
            // invokes it at once inside the ConstraintLayout scope passed as this. The how-to-use
            // value comes from the first product whose type is not RAFFLE. orEmpty covers a null
            // offer, missing products, no such product, or a null howToUse.
            GuestVoucherDetailConstraintLayoutContent(
                this, {}, upBackHandler, offerItem,
                offerItem?.products?.firstOrNull { it.type != ProductType.RAFFLE }?.howToUse.orEmpty(),
                redeemNowHandler, howToUseHandler, onRedirectToLoginOrShopProducts
            )()
        }
    }
}
