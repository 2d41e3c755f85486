package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class SelfieFragment : HiltFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        SelfieScreen(
                            onCapture = { uri ->
                                findNavController().navigateUp()
                                setFragmentResult(
                                    "result_from_selfie",
                                    bundleOf("selfie_uri" to uri)
                                )
                            },
                            onBack = { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }
}
