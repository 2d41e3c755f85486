/*
 * Extension functions that let any LogTag implementer log through CompositeLogger; the
 * one-argument forms take the receiver's runtime simple class name as the tag.
 */
@file:JvmName("CompositeLoggerKt")

package ph.com.talribex.common.log

/**
 * javaClass is the runtime class, so a subclass logs under its own name.
 */
fun LogTag.dLog(message: String) {
    CompositeLogger.dLog(
        tag = javaClass.simpleName,
        message = message,
    )
}

fun LogTag.dLog(
    tag: String,
    message: String
) {
    CompositeLogger.dLog(
        tag = tag,
        message = message
    )
}

fun LogTag.eLog(error: String) {
    CompositeLogger.eLog(
        tag = javaClass.simpleName,
        error = error,
    )
}

fun LogTag.eLog(
    tag: String,
    error: String
) {
    CompositeLogger.eLog(
        tag = tag,
        error = error
    )
}
