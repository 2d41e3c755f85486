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
import datetime.navigateSafelyToDirections
import app.feedback.ToastManager
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class GuestVoucherDetailFragment : HiltFragment() {
    private val args: GuestVoucherDetailFragmentArgs by navArgs()
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    /**
     * Scoped to moCredsNavGraph, so this instance is shared with the other screens of that graph.
     * This fragment must be reached inside that graph or the lookup fails.
     */
    private val moCredsViewModel: MoCredsViewModel by hiltNavGraphViewModels(com.globe.core.R.id.moCredsNavGraph)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null and no view when not attached to a context. The inner return exits
        // onCreateView directly.
        return context?.let {
            return ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Read on every recomposition. An unknown or empty offerId yields null,
                        // and the screen then gets a null offerItem.
                        val dacOfferItem = moCredsViewModel.getDacOfferItemByOfferId(args.offerId)
                        // The login redirect posts an empty result under welcome_to_login_key,
                        // then pops the whole moCreds graph, this graph included.
                        GuestVoucherDetailScreen(
                            strapiViewModel = strapiViewModel,
                            offerItem = dacOfferItem?.offerItem,
                            upBackHandler = {
                                findNavController().navigateUp()
                            },
                            // redirect to login or shop products
                            onRedirectToLoginOrShopProducts = {
                                setFragmentResult("welcome_to_login_key", bundleOf())
                                findNavController().popBackStack(com.globe.core.R.id.moCredsNavGraph, true)
                            },
                            redeemNowHandler = { url ->
                                try {
                                    // Uri.parse does not validate the url. When no app handles the
                                    // VIEW intent, the user sees a toast instead of a crash.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(url)
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    ToastManager.showToastText(" Unable to find browser apps")
                                    e.printStackTrace()
                                }
                            },
                            howToUseHandler = {
                                findNavController().navigateSafelyToDirections(
                                    GuestVoucherDetailFragmentDirections.actionGlobalWebViewFragment(
                                        headerText = "Help Center",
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
