/*
 * Checkout exception signaling a canceled challenge, always with the same fixed message.
 */
package app.errors

import com.adyen.checkout.core.exception.CheckoutException

class ChallengeCanceledException : CheckoutException("Challenge canceled.") {
  companion object {
    private const val serialVersionUID: Long = 3858008275644429050L
  }
}
