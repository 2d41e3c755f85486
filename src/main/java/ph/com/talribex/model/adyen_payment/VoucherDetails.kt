/*
 * Holds one voucher's details for Moshi and Java serialization. Only voucherCode is nullable, and
 * it defaults to null when absent.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VoucherDetails (
    val serialNumber: String,
    val voucherCode: String? = null,
    val voucherDescription: String,
    val contentPartner: String,
    val validFrom: String,
    val validTo: String,
    val paidAmount: String
) : Serializable
