package ph.com.talribex.gomo.ui.priladex.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import navutils.navigateSafelyToDirections
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.mocreds.details.DacOfferDetailsFragmentDirections
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

/**
 * Marks the fragment for Hilt injection, which the view models below rely on.
 */
@AndroidEntryPoint
class PriladexOfferDetailFragment : HiltFragment() {

    /**
     * Both view models are scoped to the host activity, so their state is shared with sibling
     * fragments and outlives this screen.
     */
    private val priladexViewModel: PriladexViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no attached context this returns null and no view is created.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        // Redeem and open-espay pop back to HomeFragment but keep it on the stack;
                        // open-espay then passes the link on only when the host is a MainActivity.
                        GiftDetailScreen(
                            priladexViewModel = priladexViewModel,
                            strapiViewModel = strapiViewModel,
                            onBackPressed = {
                                findNavController().popBackStack()
                            },
                            openUrlInBrowser = { url ->
                                try {
                                    // ACTION_VIEW lets the system pick any handler for the URL;
                                    // when none exists, startActivity throws, and the catch shows
                                    // a toast instead of crashing.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data = Uri.parse(url)
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    ToastManager.showToastText("Unable to find browser apps")
                                    e.printStackTrace()
                                }
                            },
                            onShowOnYourEspay = {
                                findNavController().navigate(
                                    PriladexOfferDetailFragmentDirections.actionGiftOfferDetailFragmentToPriladexClaimResultFragment(),
                                )
                            },
                            onRedeem = {
                                findNavController().popBackStack(R.id.HomeFragment, false)
                            },
                            onOpenEspay = {
                                findNavController().popBackStack(R.id.HomeFragment, false)
                                ((activity as? MainActivity))?.handleDeepLink(
                                    "https://links.example/my-activities"
                                )
                            },
                            onOpenWebLink = {
                                navigateSafelyToDirections(
                                    navController = findNavController(),
                                    directions = DacOfferDetailsFragmentDirections.actionGlobalWebViewFragment(
                                        "Help Center",
                                        "https://www.carrier.example/faq?apptype=mobile#roaming",
                                    ),
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
