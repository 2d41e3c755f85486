/*
 * Bundles event maps, such as toMap results, under one target, and Moshi generates its JSON
 * adapter.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitEventParams(
    val target_id: String,
    val target_type: Int = 2,
    val events: List<Map<String, Any>>,
    val application_id: String = "YOUR_APPLICATION_ID"
)
