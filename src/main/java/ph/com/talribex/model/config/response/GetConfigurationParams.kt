/*
 * Carries the list of configuration keys to ask for.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetConfigurationParams(
    val keys: List<String>
)
