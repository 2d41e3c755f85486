/*
 * Holds a primary amount as a required, non-null string.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Primary(
    val amount: String
) {

}
