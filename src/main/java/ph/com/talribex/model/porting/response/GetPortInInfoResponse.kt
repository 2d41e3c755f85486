package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

/**
 * code is required; port_in_request has no default but may be null.
 */
@JsonClass(generateAdapter = true)
data class GetPortInInfoResponse(
    val code: Int,
    val port_in_request: PortInRequest?
)
