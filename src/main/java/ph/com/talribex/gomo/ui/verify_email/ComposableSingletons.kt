/*
 * Stores a composable lambda that gets an UpdateEmailViewModel and shows NotMyEmailScreen with its
 * default arguments.
 */
package ph.com.talribex.gomo.ui.verify_email

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        val viewModel = viewModel<UpdateEmailViewModel>()
        NotMyEmailScreen(viewModel)
    }

}
