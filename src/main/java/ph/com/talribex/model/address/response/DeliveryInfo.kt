/*
 * Holds the recipient's name, phone and email from a delivery response, each optional; toString
 * prints all three fields by name.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryInfo(
    val recipient_fullname: String?,
    val recipient_phone: String?,
    val recipient_email: String?) {
    override fun toString(): String {
        return "DeliveryInfo(recipient_fullname=$recipient_fullname, recipient_phone=$recipient_phone, recipient_email=$recipient_email)"
    }
}
