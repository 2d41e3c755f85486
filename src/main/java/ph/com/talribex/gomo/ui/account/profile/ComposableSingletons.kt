/*
 * Holds a composable lambda that gets an SCRServiceViewModel and an UpdateEmailOtpViewModel from
 * the current view model owner and passes both to NewUserProfileScreen.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel

object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        val scrViewModel: SCRServiceViewModel = viewModel()
        val creativeEmailViewModel: UpdateEmailOtpViewModel = viewModel()
        NewUserProfileScreen(scrViewModel, creativeEmailViewModel)
    }
}
