/*
 * Holds a list of event maps and an application id that falls back to a fixed default string when
 * omitted.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitUnregisterEventParams(
	val events: List<Map<String, Any>>,
	val application_id: String = "YOUR_APPLICATION_ID"
)
