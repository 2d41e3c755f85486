/*
 * Checkout exception for invalid input, carrying whatever message the caller supplies.
 */
package app.errors

import com.adyen.checkout.core.exception.CheckoutException

class InvalidInputException(errorMessage: String) : CheckoutException(errorMessage) {
  companion object {
    private const val serialVersionUID: Long = 7142998120028361912L
  }
}
