/*
 * Shows a raffle's detail page in Compose, fed by two activity-scoped view models: one holds CMS
 * config results and the other holds a raffle config whose name titles the toolbar. The fragment
 * starts a config load when nothing is cached, then hosts RaffleDetailScreen. RaffleDetailScreen
 * picks a loading, content or error view from the config result and its dac_raffle entry. Links
 * tapped in the markdown sections go to handleMarketLinkClick. That function tries the main
 * activity's deep-link handling first, then an in-app web view for listed URLs, and otherwise an
 * external ACTION_VIEW intent.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.promo.PromoContent
import app.promo.RaffleData
import app.promo.StrapiConfigsResult
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoMarkdownText
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.webview.REMAIN_URL_LIST
import app.feedback.ToastManager
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R

@AndroidEntryPoint(Fragment::class)
class RaffleDetailFragment : HiltFragment() {

    /**
     * Both view models are scoped to the host activity, so configs loaded here stay cached for its
     * other fragments. The emptiness check below also sees loads that started elsewhere.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Load the configs when none are cached yet.
        if (strapiViewModel.configs.value?.configsMap.isNullOrEmpty()) {
            strapiViewModel.loadConfigs()
        }

        // The view is null when the fragment has no context; otherwise a ComposeView hosts the
        // whole screen.
        return context?.let { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    GomoTheme {
                        RaffleDetailScreen(
                            strapiViewModel = strapiViewModel,
                            configViewModel = configViewModel,
                            onBackClickListener = { findNavController().popBackStack() },
                            onLinkClickListener = { link ->
                                handleMarketLinkClick(activity, context, findNavController(), link)
                            }
                        )
                    }
                }
            }
        }
    }
}


/**
 * Routes a tapped link in three tiers, and does nothing unless activity is a MainActivity. If
 * handleDeepLink returns true the link is consumed. Otherwise a URL in REMAIN_URL_LIST opens in
 * the in-app web view, and any other URL is handed to the system with ACTION_VIEW.
 */
fun handleMarketLinkClick(activity: FragmentActivity?, context: Context, navController: NavController, url: String) {
    (activity as? MainActivity)?.let {
        if (!it.handleDeepLink(url)) {
            if (REMAIN_URL_LIST.contains(url)) {
                // The title is matched on the exact URL string, query included. Four URLs get
                // fixed toolbar titles, and any other listed URL gets an empty title.
                val title = when (url) {
                    "https://www.mobileapp.example/faq?apptype=mobile" -> "Help Center"
                    "https://www.mobileapp.example/registration-reminders?apptype=mobile" -> "SIM Registration FAQs"
                    "https://www.mobileapp.example/terms?apptype=mobile" -> "Terms & Conditions"
                    "https://www.mobileapp.example/privacy?apptype=mobile" -> "Privacy Policy"
                    else -> {
                        ""
                    }
                }
                navController.navigateSafelyToDirections(
                    RaffleDetailFragmentDirections.actionGlobalWebViewFragment(title, url)
                )
            } else {
                // If no installed app can handle the URI, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of a crash.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val load_url: Uri = Uri.parse(url)
                    intent.data = load_url
                    context.startActivity(intent)
                } catch (e1: ActivityNotFoundException) {
                    ToastManager.showToastText(" Unable to find browser apps")
                    e1.printStackTrace()

                }
            }
        }
    }

}

/**
 * Chooses between loading, content and error for the raffle page. The toolbar appears in every
 * state, titled with the raffle config's name, or empty while that is null.
 */
@Composable
internal fun RaffleDetailScreen(
    strapiViewModel: StrapiViewModel,
    configViewModel: ConfigViewModel,
    onBackClickListener: ()-> Unit = {},
    onLinkClickListener: (url: String)-> Unit = {}
) {
    // observeAsState recomposes whenever the LiveData posts a new config result; its value is null
    // before the first one arrives.
    val strapiEventsState: State<StrapiConfigsResult?> = strapiViewModel.configs.observeAsState()
    val raffleConfigUiState by configViewModel.raffleConfigUiState.collectAsState()
    Surface {
        Column(verticalArrangement = Arrangement.Top) {
            GoMoToolbar(title = raffleConfigUiState.raffleConfig?.name ?: "", onLeftIconClickListener = onBackClickListener)
            // An absent "dac_raffle" entry yields null rather than throwing.
            val strapiCreditsPage = StrapiViewModel.getConfig<PromoContent.RaffleDataContent>("dac_raffle", strapiEventsState.value)

            // Loading is checked first, so a reload hides content that was already loaded behind
            // the spinner. Content needs both no error and raffle data under the dac_raffle entry.
            // A loaded result that lacks that entry falls to the error screen, whose retry calls
            // loadConfigs again.
            if (strapiEventsState.value?.loading == true) {
                LoadingScreen()
            } else if (strapiEventsState.value?.error == null && strapiCreditsPage?.raffleData != null) {
                RaffleDetailContentScreen(strapiCreditsPage.raffleData, onLinkClickListener = onLinkClickListener)
            } else {
                GeneralErrorScreen(tryAgainClick = { strapiViewModel.loadConfigs() })
            }

        }
    }

}

/**
 * Stacks the raffle's cover image and its markdown sections in one vertically scrolling column,
 * skipping each titled section whose text is null or empty. For example, with details set, consent
 * null and howToJoin empty, the page shows the cover, Raffle Details, one divider, then the permit
 * text.
 */
@Composable
private fun RaffleDetailContentScreen(
    raffleData: RaffleData,
    onLinkClickListener: (url: String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // A null cover URL is passed as an empty string, and the banner_default drawable is given
        // as the placeholder.
        GoMoImage(
            modifier = Modifier.fillMaxWidth(),
            url = raffleData.raffleCover ?: "",
            placeholder = R.drawable.banner_default,
            contentScale = ContentScale.FillWidth,
            shape = RoundedCornerShape(10.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))

        val details = raffleData.raffleDetails
        if (!details.isNullOrEmpty()) {
            Text(text = "Raffle Details", style = typography.h4)
            Spacer(modifier = Modifier.height(10.dp))
            GomoMarkdownText(
                markdown = details,
                fontResource = R.font.proxima_nova_regular,
                style = typography.body1,
                onLinkClicked = { onLinkClickListener(it) }
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        val userConsent = raffleData.userConsent
        if (!userConsent.isNullOrEmpty()) {
            Text(text = "User Consent", style = typography.h4)
            Spacer(modifier = Modifier.height(10.dp))
            GomoMarkdownText(
                markdown = userConsent,
                fontResource = R.font.proxima_nova_regular,
                style = typography.body1,
                onLinkClicked = { onLinkClickListener(it) }
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        // One divider closes the details and consent sections
        if (!details.isNullOrEmpty() || !userConsent.isNullOrEmpty()) {
            Divider(color = purpleDeep, thickness = 1.dp)
            Spacer(modifier = Modifier.height(20.dp))
        }

        // How to Join carries its own trailing divider, separate from the one shared by the two
        // sections above.
        val howToJoin = raffleData.howToJoin
        if (!howToJoin.isNullOrEmpty()) {
            Text(text = "How to Join", style = typography.h4)
            Spacer(modifier = Modifier.height(10.dp))
            GomoMarkdownText(
                markdown = howToJoin,
                fontResource = R.font.proxima_nova_regular,
                style = typography.body1,
                onLinkClicked = { onLinkClickListener(it) }
            )
            Spacer(modifier = Modifier.height(20.dp))
            Divider(color = purpleDeep, thickness = 1.dp)
            Spacer(modifier = Modifier.height(20.dp))
        }

        // The trade permit text is always rendered. A null one becomes empty markdown, so only the
        // trailing spacer remains.
        GomoMarkdownText(
            markdown = raffleData.dtiTradePermit ?: "",
            fontResource = R.font.proxima_nova_regular,
            style = typography.body1,
            onLinkClicked = { onLinkClickListener(it) }
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Preview
@Composable
fun previewRaffleDetailScreen() {
    GomoTheme {
    }
}
