/*
 * Entry screen of the SIM shop graph, drawn in Compose with content from the activity-scoped
 * StrapiViewModel. Both choices navigate through navigateSafelyToDirections, and back goes up one
 * level. When the goToOfferList argument is set, onCreate moves on to the offer list before this
 * screen builds its view.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.datetime.navigateSafelyToDirections
import app.di.HiltFragment
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * Start of the SIM shop graph: keep an existing number (port-in) or buy a new SIM. With
 * goToOfferList it goes straight on to the offer list.
 */
@AndroidEntryPoint
class OfferGuideFragment : HiltFragment() {

    /**
     * Arguments come from this fragment's bundle; goToOfferList is the only one read here.
     */
    private val args: OfferGuideFragmentArgs by navArgs()
    /**
     * The view model is scoped to the activity, so this screen gets the same instance as the
     * activity's other fragments that ask for it.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on a first creation. The check keeps a recreated
        // fragment, after rotation or process restore, from pushing a second offer list on top of
        // the one already on the back stack.
        if (savedInstanceState == null && args.goToOfferList) {
            findNavController().navigateSafelyToDirections(
                OfferGuideFragmentDirections.actionSimOfferFragmentToOfferListFragment()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme {
                    // Each callback looks up the NavController when it runs, not when the screen
                    // is composed.
                    OfferGuideScreen(
                        strapiViewModel = strapiViewModel,
                        onKeepExistingNumberSelect = {
                            findNavController().navigateSafelyToDirections(
                                OfferGuideFragmentDirections.actionSimOfferFragmentToPortingFlowIntroductionFragment()
                            )
                        },
                        onBuySimSelect = {
                            findNavController().navigateSafelyToDirections(
                                OfferGuideFragmentDirections.actionSimOfferFragmentToOfferListFragment()
                            )
                        },
                        onBackClick = { findNavController().navigateUp() }
                    )
                }
            }
        }
    }
}
