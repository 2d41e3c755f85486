/*
 * Holds the payment API and preferences manager; it declares no calls.
 */
package payment2

import app.payment3.PaymentApi
import app.prefs.PreferencesManager

class CreateAdyenPaymentSessionCall(
    private val paymentApiService: PaymentApi,
    private val preferencesManager: PreferencesManager,
)
