/*
 * Shows a payment failure as Compose content inside a fragment, using the failure kind passed in
 * its navigation arguments. onCreateView builds a ComposeView that renders PaymentFailedScreen
 * with args.info. The screen's single button calls onBackPressed, so the button and the system
 * back key follow the same path. That path first pops back to the basket destination, and if the
 * fragment is still on top it pops to the payment select screen instead.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class PaymentFailedFragment : ComposeBaseFragment() {

    private val args: PaymentFailedFragmentArgs by navArgs()

    /**
     * Returns true whether or not either popBackStack call found its destination.
     */
    override fun onBackPressed(): Boolean {
        // Passing false for inclusive keeps the basket destination itself on the stack as the new
        // top.
        findNavController().popBackStack(R.id.navigation_basket, false)
        // A purchase from an offer sheet has no basket on the stack: back to the payment method screen.
        if (findNavController().currentDestination?.id == R.id.paymentFailedFragment) findNavController().popBackStack(R.id.paymentSelectFragment, false)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no attached context this returns null, and no view is created.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        PaymentFailedScreen(
                            info = args.info,
                            onBack = { onBackPressed() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The failure's icon, title and text, with one button that takes the user back to try again.
 */
@Composable
fun PaymentFailedScreen(
    info: PaymentFailedInfo = PaymentFailedInfo.SystemError,
    onBack: () -> Unit = {}
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The call returns a function that the trailing () invokes at once, inside the
            // ConstraintLayout scope passed as this. The empty lambda and the drawable fill its
            // second and third parameters.
            PaymentFailedConstraintContent(
                this, {}, R.drawable.ic_failed, info, stringResource(R.string.label_try_again), onBack
            )()
        }
    }
}
