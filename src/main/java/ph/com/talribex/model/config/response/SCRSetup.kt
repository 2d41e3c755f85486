/*
 * Holds a nullable skip flag and a nullable termination_date Long.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SCRSetup(
   val is_skip: Boolean?,
   val termination_date: Long?
)
