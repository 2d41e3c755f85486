/*
 * Converts the order-detail screen's single argument, a nullable OrderSummary stored under the key
 * orderData, to and from a Bundle or a SavedStateHandle. Each direction checks at runtime whether
 * OrderSummary is Parcelable or Serializable and stores or reads it that way. If it is neither,
 * UnsupportedOperationException is thrown. The readers require the key to be present even though
 * its value may be null, so a writer must always put the key, which both writers here do.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ph.com.talribex.model.order.domin.OrderSummary

data class ActivityOrderDetailFragmentArgs(
  val orderData: OrderSummary?
) : NavArgs {
  /**
   * The cast is reached only after the matching class check, and a null orderData passes through
   * it as null.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
      result.putParcelable("orderData", this.orderData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
      result.putSerializable("orderData", this.orderData as Serializable?)
    } else {
      throw UnsupportedOperationException(OrderSummary::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
      result.set("orderData", this.orderData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
      result.set("orderData", this.orderData as Serializable?)
    } else {
      throw UnsupportedOperationException(OrderSummary::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActivityOrderDetailFragmentArgs {
      // Sets the bundle's class loader so the stored OrderSummary can be unmarshalled with this
      // app's classes.
      bundle.classLoader = ActivityOrderDetailFragmentArgs::class.java.classLoader
      val __orderData : OrderSummary?
      if (bundle.containsKey("orderData")) {
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          __orderData = bundle.get("orderData") as OrderSummary?
        } else {
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderData\" is missing and does not have an android:defaultValue")
      }
      return ActivityOrderDetailFragmentArgs(__orderData)
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle, with the same presence and type rules and no
     * class loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ActivityOrderDetailFragmentArgs {
      val __orderData : OrderSummary?
      if (savedStateHandle.contains("orderData")) {
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          __orderData = savedStateHandle.get<OrderSummary?>("orderData")
        } else {
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderData\" is missing and does not have an android:defaultValue")
      }
      return ActivityOrderDetailFragmentArgs(__orderData)
    }
  }
}
