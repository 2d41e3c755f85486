/*
 * Renders ExpandConfirmScreen with four view models obtained through viewModel(), and null as the
 * fifth argument.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * Because viewModel() keys instances by class within one store owner, repeated compositions under
 * the same owner get the same MoCredsViewModel, OrdersViewModel, ConfigViewModel and
 * StrapiViewModel.
 */
public object ComposableSingletonsExpandConfirmScreenKt1 {

  // Preview screen using the view models of the current store owner
  internal val lambda1: @Composable () -> Unit = {
    ExpandConfirmScreen(
      viewModel<MoCredsViewModel>(),
      viewModel<OrdersViewModel>(),
      viewModel<ConfigViewModel>(),
      viewModel<StrapiViewModel>(),
      null
    )
  }
}
