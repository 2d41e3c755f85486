/*
 * Holds one result entry with an optional status code and an optional event type.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitEventResponseDetail(
	val status: Int?,
	val event_type: String?
)
