/*
 * Holds an external id and a subscription type that defaults to 2.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortInData(
    val port_in_external_id: String,
    val port_in_subscription_type: Int = 2
)
