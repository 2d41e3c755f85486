/*
 * Holds the single isAppMaintenance flag for the maintenance screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "isAppMaintenance". Both readers fall back to true
 * when the key is absent, which matches the constructor default.
 */
package ph.com.talribex.gomo.ui.maintenance

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class AppMaintenanceFragmentArgs(
  public val isAppMaintenance: Boolean = true,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isAppMaintenance", this.isAppMaintenance)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isAppMaintenance"] = this.isAppMaintenance
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AppMaintenanceFragmentArgs {
      bundle.setClassLoader(AppMaintenanceFragmentArgs::class.java.classLoader)
      val _isAppMaintenance : Boolean
      // The containsKey check separates a missing key from a stored false. getBoolean alone would
      // return false for a missing key, but here a missing key yields true.
      if (bundle.containsKey("isAppMaintenance")) {
        _isAppMaintenance = bundle.getBoolean("isAppMaintenance")
      } else {
        _isAppMaintenance = true
      }
      return AppMaintenanceFragmentArgs(isAppMaintenance = _isAppMaintenance)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppMaintenanceFragmentArgs {
      val _isAppMaintenance : Boolean?
      if (savedStateHandle.contains("isAppMaintenance")) {
        _isAppMaintenance = savedStateHandle["isAppMaintenance"]
        // A key that is present but holds null is rejected instead of defaulted, because the field
        // is a non-null Boolean. For example, setting handle["isAppMaintenance"] = null makes this
        // throw.
        if (_isAppMaintenance == null) {
          throw IllegalArgumentException("Argument \"isAppMaintenance\" of type boolean does not support null values")
        }
      } else {
        _isAppMaintenance = true
      }
      return AppMaintenanceFragmentArgs(isAppMaintenance = _isAppMaintenance)
    }
  }
}
