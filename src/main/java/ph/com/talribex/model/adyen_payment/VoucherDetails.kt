package ph.com.talribex.model.adyen_payment

import t8.l_2
import java.io.Serializable

/**
 * Only voucherCode has a default, so the others must be supplied.
 */
@l_2(generateAdapter = true)
data class VoucherDetails (
    val serialNumber: String,
    val voucherCode: String? = null,
    val voucherDescription: String,
    val contentPartner: String,
    val validFrom: String,
    val validTo: String,
    val paidAmount: String
) : Serializable
