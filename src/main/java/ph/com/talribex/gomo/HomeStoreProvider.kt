/*
 * Hands ViewModelLazy the activity's own ViewModelStore, so HomeViewModel is kept in that store.
 */
package ph.com.talribex.gomo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeStoreProvider(val activity: ComponentActivity) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val viewModelStore: ViewModelStore = activity.viewModelStore
    return viewModelStore
  }
}
