/*
 * Shows one inbox message in a Compose screen hosted by a fragment. It sends the screen's
 * navigation requests back to the fragment's NavController or to MainActivity. The fragment reads
 * the message from its navigation arguments. It shares ConfigViewModel and PriladexViewModel with
 * the activity, so state in them outlives this screen. InboxDetailScreen gets everything as
 * parameters and callbacks and holds no navigation logic itself, while shouldHandleUrl decides
 * whether a URL counts as an app deep link.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

class InboxDetailFragment : ComposeBaseFragment() {

    /**
     * Resolved lazily from the fragment's arguments Bundle through fromBundle, so reading it
     * throws if the message argument is missing or null.
     */
    private val args by navArgs<InboxDetailFragmentArgs>()
    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance.
     */
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val giftViewModel: PriladexViewModel by activityViewModels()
    /**
     * Builds the whole UI as a ComposeView; when the fragment has no context, context?.let yields
     * null and no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setContent {
                GomoTheme {
                    // Back goes one step up. Home pops the back stack down to gomoHomeFragment but
                    // keeps it, since inclusive is false. History does the same pop first and then
                    // passes a fixed activity URL to MainActivity, so that link opens on top of
                    // home rather than this screen. If the activity is not a MainActivity, the as?
                    // cast yields null and the deep-link calls are skipped.
                    InboxDetailScreen(
                        configViewModel = configViewModel,
                        giftViewModel = giftViewModel,
                        message = args.message,
                        onBackClickListener = {
                            findNavController().navigateUp()
                        },
                        handleDeeplink = {
                            (activity as? MainActivity)?.handleDeepLink(it)
                        },
                        onGotoHomeListener = {
                            findNavController().popBackStack(R.id.gomoHomeFragment, false)
                        },
                        onGotoHistoryListener = {
                            findNavController().popBackStack(R.id.gomoHomeFragment, false)
                            (activity as? MainActivity)?.handleDeepLink("https://go.app.example/my-activities")
                        }
                    )
                }
            }
        }
    }

}

// A URL is handled when it fits one of the known deep links or MainActivity recognises it
internal fun shouldHandleUrl(url: String): Boolean {
	// Matches by substring, so a URL counts if any known entry appears anywhere in it; matches is
	// consulted only when no entry does.
	return MainActivity.knownDeepLinks.any { url.contains(it) }
		|| MainActivity.matches(url)
}

/**
 * The no-op defaults let callers omit back, home and history handling, but handleDeeplink has no
 * default and must be supplied.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun InboxDetailScreen(
	configViewModel: ConfigViewModel,
	giftViewModel: PriladexViewModel,
	message: Message,
	onBackClickListener: () -> Unit = { },
	handleDeeplink: (url: String) -> Unit,
	onGotoHomeListener: () -> Unit = { },
	onGotoHistoryListener: () -> Unit = { }
) {
	Surface(modifier = Modifier.fillMaxSize()) {
		ConstraintLayout(modifier = Modifier.fillMaxSize()) {
			// remember keeps these flags across recompositions of this layout, and both start
			// false.
			var showAlreadyClaimDialog by remember { mutableStateOf(false) }
			var showClaimOfferExpiredDialog by remember { mutableStateOf(false) }
			val (
				toolbar,
				time
			) = createRefs()
			// The content builder takes this layout scope and every callback and returns a
			// function, which is invoked at once so its children are placed inside this
			// ConstraintLayout.
			InboxDetailConstraintContent(this, onBackClickListener, message, onGotoHistoryListener, onGotoHomeListener, configViewModel, giftViewModel, handleDeeplink)()

		}
	}
}

/**
 * Each helper returns a constraint block for Modifier.constrainAs instead of applying constraints
 * itself.
 */
private fun ConstraintLayoutScope.topToParentTop(): ConstrainScope.() -> Unit {
	return { top.linkTo(parent.top) }
}

private fun ConstraintLayoutScope.topBelowToolbar(toolbar: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
	return { top.linkTo(toolbar.bottom, margin = 30.dp) }
}

/**
 * Places a view 30dp below the time reference and stretches its height down to the parent's
 * bottom, since fillToConstraints sizes it to the space between the two links.
 */
private fun timeConstraints(time: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
	return {
		top.linkTo(time.bottom, margin = 30.dp)
		bottom.linkTo(parent.bottom)
		height = Dimension.fillToConstraints
	}
}

/**
 * Returns a callback that hides a dialog by setting its flag to false; calling it while already
 * hidden changes nothing.
 */
private fun dismissAlreadyClaim(show: MutableState<Boolean>): () -> Unit {
	return { show.value = false }
}

private fun dismissClaimOfferExpired(show: MutableState<Boolean>): () -> Unit {
	return { show.value = false }
}
