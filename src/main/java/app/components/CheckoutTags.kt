/*
 * Holds a log tag from LogUtil and one supported type, "bcmc".
 */
package app.components

import com.adyen.checkout.core.log.LogUtil

object CheckoutTags {
    @JvmField
    val tag: String = LogUtil.getTag()

    @JvmField
    val supportedTypes: Array<String> = arrayOf("bcmc")
}
