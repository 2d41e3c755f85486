package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class PaymentWebFragment : ComposeBaseFragment() {

    private val args: PaymentWebFragmentArgs by navArgs()

    /**
     * Pressing back always reports payment_web_poll as false. Returning true marks the back event
     * as handled here.
     */
    override fun onBackPressed(): Boolean {
        findNavController().navigateUp()
        setFragmentResult("payment_web_finish", bundleOf("payment_web_poll" to false))
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        enableBackPressed()

        // If the fragment has no context, no view is created and null is returned.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        PaymentWebViewScreen("", args.url) {
                            // The screen's callback supplies the poll flag. Any exception from
                            // navigating up or posting the result is caught and printed, so it
                            // does not propagate out of the callback.
                            try{
                                findNavController().navigateUp()
                                setFragmentResult("payment_web_finish", bundleOf("payment_web_poll" to it))
                            } catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
