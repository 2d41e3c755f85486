/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked; MainActivity
 * passes it to ViewModelLazy to build HomeViewModel.
 */
package ph.com.talribex.gomo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeFactoryProvider(val activity: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
    return defaultViewModelProviderFactory
  }
}
