package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

/**
 * viewModels() scopes the view model to this fragment, so it outlives configuration changes but
 * not the fragment itself.
 */
@AndroidEntryPoint(Fragment::class)
class UpdatePinFragment: HiltFragment() {
    private val args: UpdatePinFragmentArgs by navArgs()
    private val viewModel: EnterPinViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no context, for example when detached, no view is built and null is returned.
        context?.let {
            return ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        UpdatePinScreen(
                            viewModel = viewModel,
                            onBackClick = { findNavController().navigateUp() },
                            onSuccess = { newPin -> viewModel.updateSecret(args.oldPin, newPin) },
                            onComplete = {
                                findNavController().navigateSafelyToDirections(
                                    UpdatePinFragmentDirections.actionUpdatePinFragmentToUpdatePinResultFragment()
                                )
                            }
                        )
                    }
                }
            }
        }
        return null
    }
}
