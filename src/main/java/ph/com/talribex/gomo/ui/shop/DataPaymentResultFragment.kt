/*
 * Shows the data payment result screen in Compose and decides where Back leads. onCreateView turns
 * on back handling, then hosts DataPaymentResultScreen with the navigation arguments and a
 * callback that calls the same onBackPressed as the system Back, so both paths unwind the stack
 * the same way.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class DataPaymentResultFragment : ComposeBaseFragment() {

    /**
     * Read lazily from the fragment's arguments, so it is first touched inside setContent, once
     * the fragment has them.
     */
    private val args: DataPaymentResultFragmentArgs by navArgs()

    override fun onBackPressed(): Boolean {
        // popBackStack returns false when shopFragment is not on the back stack. In that case
        // go back to the data products screen and select the Shop tab instead.
        if (!findNavController().popBackStack(R.id.shopFragment, false)) {
            findNavController().popBackStack(R.id.dataOffersFragment, false)
            (activity as? MainActivity)?.selectNavItem(R.id.nav_shop)
        }
        // Back counts as handled in both branches, so the default Back behaviour does not also
        // run.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        enableBackPressed()
        // With no context attached, no view is built and null is returned.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        DataPaymentResultScreen(
                            args.paymentParams,
                            { onBackPressed() },
                            args.isSim
                        )
                    }
                }
            }
        }
    }
}
