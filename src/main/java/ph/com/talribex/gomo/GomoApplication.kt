/*
 * Makes the running application instance reachable process-wide, then starts Firebase and hands
 * AppLogger.logger to CompositeLogger.installLogger.
 */
package ph.com.talribex.gomo

import android.content.Context
import app.datetime.AppLogger
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import kotlin.properties.Delegates
import ph.com.talribex.common.log.CompositeLogger

@HiltAndroidApp
class GomoApplication : Hilt_GomoApplication() {

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if read before onCreate assigns it, so
         * appContext() must not be called earlier.
         */
        var instance: GomoApplication by Delegates.notNull()
            private set

        fun appContext(): Context = instance.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        CompositeLogger.installLogger(AppLogger.logger)
    }
}
