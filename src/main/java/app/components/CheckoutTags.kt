package app.components

import logging.LogTags

object CheckoutTags {
    @JvmField
    val tag: String = LogTags.getTag()

    /**
     * Payment method types this checkout handles; only one is listed.
     */
    @JvmField
    val supportedTypes: Array<String> = arrayOf("bcmc")
}
