/*
 * Logs named events by submitting a LogEventTask to the target's scheduler. A null or empty name
 * instead writes a warning through the target's log source, if it has one, and returns without
 * scheduling anything. Every constructor only stores a single untyped target, and both paths cast
 * that target to AnalyticsCore.
 */
package app.analytics

import android.os.Bundle
import android.text.TextUtils
import app.event.EventRepository
import app.auth4.NetworkService
import app.prefs.PreferencesManager

class AppEventLogger(val target: Any?): EventLogger {
    constructor(preferencesManager: PreferencesManager): this(preferencesManager as Any)

    constructor(eventService: EventRepository): this(eventService as Any)

    constructor(networkService: NetworkService): this(networkService.getEventApi())

    override fun logEvent(eventName: String?, bundle: Bundle?) {
        // TextUtils.isEmpty is true for both null and "", so both cases take this early-return
        // path.
        if (TextUtils.isEmpty(eventName)) {
            // logSource may be null, in which case the empty name is dropped silently.
            val logSource = (target as AnalyticsCore).logSource
            if (logSource != null) {
                logSource.getLog().warning.log("AppId not known when logging event", "_err")
            }
            return
        }

        (target as AnalyticsCore).getScheduler().submit(LogEventTask(this, eventName, bundle))
    }
}
