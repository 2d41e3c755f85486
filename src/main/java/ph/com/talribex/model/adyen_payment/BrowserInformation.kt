/*
 * Holds the accept header and user agent sent as browser information, each falling back to its
 * default when not given.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrowserInformation(
    /**
     * default accept header
     */
    val acceptHeader: String = "*/*",
    /**
     * default useragent
     */
    val userAgent: String = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.120 Safari/537.36",
)
