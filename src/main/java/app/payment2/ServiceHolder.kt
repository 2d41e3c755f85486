/*
 * Stores either a PaymentGateway or a PreferencesManager in one field of type Any, whichever
 * constructor was used. Callers must cast it back.
 */
package app.payment2

import app.payment3.PaymentGateway
import app.prefs.PreferencesManager

class ServiceHolder {
    @JvmField
    val service: Any

    constructor(paymentService: PaymentGateway) {
        service = paymentService
    }

    constructor(preferencesManager: PreferencesManager) {
        service = preferencesManager
    }
}
