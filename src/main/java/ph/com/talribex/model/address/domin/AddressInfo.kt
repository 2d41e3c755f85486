/*
 * Named address entry with a code, plus optional deliverability flag and area.
 */
package ph.com.talribex.model.address.domin

data class AddressInfo(
    val name: String,
    val code: String,
    val isDeliverable: Boolean?,
    val area: String?
)
