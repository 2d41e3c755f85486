/*
 * Five nullable contact strings, Java-serializable, with a Moshi adapter requested through
 * JsonClass.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderDeliveryUserInfo(
    val first_name: String?,
    val nick_name: String?,
    val phone_number: String?,
    val last_name: String?,
    val email: String?
): Serializable
