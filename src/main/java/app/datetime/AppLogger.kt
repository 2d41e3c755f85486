package app.datetime

import android.util.Log
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.common.log.Logger

/**
 * The app's logcat output, installed into CompositeLogger at start; log writes a debug line
 * through every installed logger.
 */
object AppLogger {
    val logger: Logger = object : Logger {
        override fun dLog(tag: String, message: String) {
            Log.d(tag, message)
        }

        override fun eLog(tag: String, error: String) {
            Log.e(tag, error)
        }
    }

    fun log(message: String) {
        CompositeLogger.dLog("AppLogger", message)
    }
}
