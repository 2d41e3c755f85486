/*
 * Supplies the activity's default ViewModel creation extras on demand, as the extras argument of
 * MainActivity's ViewModelLazy for DeepLinkViewModel.
 */
package ph.com.talribex.gomo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DeepLinkExtrasProvider(val activity: ComponentActivity) :
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val defaultViewModelCreationExtras: CreationExtras =
        activity.defaultViewModelCreationExtras
    return defaultViewModelCreationExtras
  }
}
