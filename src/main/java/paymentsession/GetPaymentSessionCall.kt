/*
 * Holds the payment API and preferences manager; it declares no calls.
 */
package paymentsession

import app.payment3.PaymentApi
import app.prefs.PreferencesManager

class GetPaymentSessionCall(
    private val paymentApiService: PaymentApi,
    private val preferencesManager: PreferencesManager,
)
