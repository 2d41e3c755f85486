/*
 * Holds the optional callerId argument and converts it to and from a Bundle or SavedStateHandle
 * under the key "callerId", the key InboxFragment reads.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class InboxFragmentArgs(
  public val callerId: String? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("callerId", this.callerId)
    return result
  }


  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("callerId", this.callerId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InboxFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(InboxFragmentArgs::class.java.classLoader)
      val __callerId : String?
      if (bundle.containsKey("callerId")) {
        __callerId = bundle.getString("callerId")
      } else {
        __callerId = null
      }
      return InboxFragmentArgs(__callerId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InboxFragmentArgs {
      val __callerId : String?
      if (savedStateHandle.contains("callerId")) {
        __callerId = savedStateHandle["callerId"]
      } else {
        __callerId = null
      }
      return InboxFragmentArgs(__callerId)
    }
  }
}
