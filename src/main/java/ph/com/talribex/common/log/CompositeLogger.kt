/*
 * Forwards each debug and error log call, in install order, to every logger added through
 * installLogger; with none installed, a call does nothing.
 */
package ph.com.talribex.common.log

object CompositeLogger : Logger {

    /**
     * Process-wide because the object is a singleton; loggers are only ever added, never removed.
     */
    private val loggerWrappers = mutableListOf<Logger>()

    override fun dLog(
        tag: String,
        message: String
    ) {
        loggerWrappers.forEach { loggerWrapper ->
            loggerWrapper.dLog(
                tag = tag,
                message = message
            )
        }
    }

    override fun eLog(
        tag: String,
        error: String
    ) {
        loggerWrappers.forEach { loggerWrapper ->
            loggerWrapper.eLog(
                tag = tag,
                error = error
            )
        }
    }

    fun installLogger(loggerWrapper: Logger) {
        loggerWrappers += loggerWrapper
    }
}
