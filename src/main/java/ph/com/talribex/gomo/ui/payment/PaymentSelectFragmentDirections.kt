/*
 * Builds the two navigation actions that leave the payment-select screen: one to the failure
 * screen carrying a PaymentFailedInfo, one to the web payment screen carrying a URL. Each action
 * pairs a resource action id with an arguments Bundle that is rebuilt on every read. The outer
 * class has a private constructor, so the companion factories are the only way to create the
 * actions.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ph.com.talribex.gomo.R

class PaymentSelectFragmentDirections private constructor() {
  data class ActionPaymentSelectFragmentToPaymentFailedFragment(
    val info: PaymentFailedInfo
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentSelectFragment_to_paymentFailedFragment

    override val arguments: Bundle
      @Suppress("CHECKED_CAST", "UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // This check runs inside the getter, so a PaymentFailedInfo that is neither Parcelable nor
        // Serializable only fails when navigation reads the arguments.
        if (Parcelable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentFailedInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionPaymentSelectFragmentToPaymentWebFragment(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentSelectFragment_to_paymentWebFragment

    override val arguments: Bundle
        get() {
          val result = Bundle()
          // The key "url" must match the key that PaymentWebFragmentArgs.fromBundle reads.
          result.putString("url", this.url)
          return result
        }
  }

  companion object {
    fun actionPaymentSelectFragmentToPaymentFailedFragment(info: PaymentFailedInfo):
            NavDirections = ActionPaymentSelectFragmentToPaymentFailedFragment(info)

    fun actionPaymentSelectFragmentToPaymentWebFragment(url: String): NavDirections =
      ActionPaymentSelectFragmentToPaymentWebFragment(url)
  }
}
