/*
 * Holds one port-in record with its code, state and MSISDN, plus an optional subscriber ID and
 * execution data, for Moshi-generated JSON binding.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortInRequest(
    val port_in_code: String,
    val state: Int,
    val subscriber_id: String?,
    val msisdn: String,
    val execution_data: ExecutionData?
)
