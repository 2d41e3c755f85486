/*
 * Plain nullable record of an attributes object, with configs as a list of Config entries and
 * configuration_type left untyped.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val uri: String?,
    val configuration_type: Any?,
    val visibility: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,
    val publishedAt: String?,
    val configs: List<Config>?
)
