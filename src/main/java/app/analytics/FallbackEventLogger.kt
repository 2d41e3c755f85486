/*
 * Forwards events to an EventDispatcher with the origin "auto". A null or empty name is sent as
 * "_err" with the same bundle, so it is not dropped. Before a named event goes out, the target
 * must be non-null and LogSource must be initialized.
 */
package app.analytics

import android.os.Bundle
import android.text.TextUtils
import app.auth4.NetworkService
import app.prefs.PreferencesManager
import java.util.Objects

class FallbackEventLogger private constructor(val target: Any?): EventLogger {
    constructor(preferencesManager: PreferencesManager): this(preferencesManager as Any)

    constructor(networkService: NetworkService): this(networkService.getFallbackApi())

    constructor(dispatcher: EventDispatcher?): this(dispatcher as Any?)

    override fun logEvent(event: String?, bundle: Bundle?) {
        if (!TextUtils.isEmpty(event)) {
            // Fails before any logging call if the target is null.
            Objects.requireNonNull(target as EventDispatcher)
            LogSource.requireInitialized()
            (target as EventDispatcher).logEvent("auto", event!!, bundle)
            return
        }
        (target as EventDispatcher).logEvent("auto", "_err", bundle)
    }
}
