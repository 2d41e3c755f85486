/*
 * Holds a submission result: an error flag defaulting to false and an optional list of details.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitEventResponse(
	val errors: Boolean = false,
	val response: List<SubmitEventResponseDetail>?
)
