package ph.com.talribex.gomo.ui.otp

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class EnterNewPinFragment : ComposeBaseFragment() {

    /**
     * Sends an empty "back_from_enter_new_pin" result so the caller can tell a back exit from an
     * "enter_new_pin_key" result. Returning true marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        setFragmentResult("back_from_enter_new_pin", bundleOf())

        // The result is set before navigating up, so it is waiting when the previous destination
        // resumes.
        findNavController().navigateUp()

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()

        // With no context attached, no view is built and null is returned.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        EnterNewPinScreen(
                            onBack = {
                                onBackPressed()
                            },
                            onEnter = { newPin ->
                                setFragmentResult(
                                    "enter_new_pin_key",
                                    bundleOf(
                                        "enter_new_pin_valuer" to newPin
                                    )
                                )

                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }

}
