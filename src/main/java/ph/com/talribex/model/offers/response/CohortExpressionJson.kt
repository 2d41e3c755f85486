/*
 * Keeps whitelist and blacklist as untyped JSON values of any shape.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CohortExpressionJson(
    val whitelist: Any?,
    val blacklist: Any?
)
