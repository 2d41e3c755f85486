/*
 * Wraps an optional AndroidVersion read from the JSON key android.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conditions(
    val android: AndroidVersion?
)
