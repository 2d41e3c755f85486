/*
 * Holds a delivery address as ten nullable strings, all required constructor arguments;
 * Serializable lets Java object serialization write it.
 */
package ph.com.talribex.model.order.response

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDeliveryAddressInfo(
    val province: String?,
    val barangay_code: String?,
    val region: String?,
    val barangay: String?,
    val village: String?,
    val city: String?,
    val zip_code: String?,
    val unit: String?,
    val street: String?,
    val area: String?,
): Serializable
