/*
 * Holds the log tag that TaggedObserver passes to every Logger call.
 */
package app.observers

object LogTag {
    val tag: String = com.adyen.checkout.core.log.LogUtil.getTag()
}
