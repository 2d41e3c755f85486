/*
 * Wraps one delegate together with a numeric tag from the constructor used: 0 for AnalyticsCore, 1
 * for AppComponent, 2 for PaymentGateway, 3 for PreferencesManager. log always casts the delegate
 * to AnalyticsCore. fetch branches on the tag.
 */
package app.analytics

import app.payment3.PaymentGateway
import app.prefs.PreferencesManager
import app.repository.AppComponent

// type tells which kind of delegate is held
class EventForwarder private constructor(val type: Int, val delegate: Any?): ResponseLogger {

    constructor(preferencesManager: PreferencesManager): this(3, preferencesManager)

    constructor(repositoryManager: AppComponent): this(1, repositoryManager)

    constructor(paymentService: PaymentGateway): this(2, paymentService)

    constructor(impl: AnalyticsCore?): this(0, impl)

    override fun log(tag: String?, level: Int, error: Throwable?, data: ByteArray?, args: Map<String, Any>?) {
        (delegate as AnalyticsCore).handleResponse(tag, level, error, data, args)
    }

    suspend fun fetch(param: String): Any? {
        // For example, type 1 returns whatever the voucher repository's load gives back. Types 0,
        // 2 and 3 all take the else branch, which saves param and yields Unit.
        return when(type) {
            1 -> {
                (delegate as AppComponent).getVoucherRepository().load(param)
            }
            else -> {
                (delegate as PreferencesManager).getStore().save(param)
                // Unit gives this branch a value, so both branches return something for Any?.
                Unit
            }
        }
    }
}
