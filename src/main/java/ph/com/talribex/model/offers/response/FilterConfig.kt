/*
 * Holds purchase_limit, which defaults to FEEDBACK when JSON omits it.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterConfig internal constructor(
    val purchase_limit: String = "FEEDBACK"
)
