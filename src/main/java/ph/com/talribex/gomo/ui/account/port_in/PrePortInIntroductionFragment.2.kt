package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class PrePortInIntroductionFragment : HiltFragment() {

    /**
     * Read from the fragment arguments on first use, which happens inside onNext; a missing or
     * null id throws IllegalArgumentException at that point.
     */
    private val args: PrePortInIntroductionFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returns no view when the fragment is not attached to a context.
        val ctx = context ?: return null

        return ComposeView(ctx).apply {
            setContent {
                GomoTheme {
                    // Both ids are forwarded unchanged to the next screen, and from keeps its
                    // default of 0.
                    PrePortInIntroductionScreen(
                        onNext = {
                            findNavController().navigateSafelyToDirections(
                                PrePortInIntroductionFragmentDirections
                                    .actionPrePortInIntroductionFragmentToPrePortInFillApplicationFragment(
                                        msisdn = args.msisdn,
                                        userIdentifier = args.userIdentifier,
                                    )
                            )
                        },
                        onBack = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }
}
