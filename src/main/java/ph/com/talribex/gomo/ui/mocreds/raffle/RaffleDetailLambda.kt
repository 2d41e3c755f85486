/*
 * Wraps RaffleDetailScreen in an argument-free composable, so it renders wherever a plain
 * composable is expected.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

val sampleRaffleDetailScreen: @Composable () -> Unit = {
    RaffleDetailScreen(viewModel<StrapiViewModel>(), viewModel<ConfigViewModel>())
}
