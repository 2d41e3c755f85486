/*
 * Holds the target id, a target type that defaults to 1, and nested port-in data.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiatePortInParams(
    val target_id: String,
    val target_type: Int = 1,
    val port_in_data: PortInData
)
