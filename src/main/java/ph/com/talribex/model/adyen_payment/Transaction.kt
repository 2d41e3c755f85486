package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One transaction of a payment session account. Every field may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class Transaction(
    val keyword: String? = null,
    val serviceId: String? = null,
    val serviceID: String? = null,
    val param: String? = null,
    val amount: Double? = null,
    val price: String? = null,
    val provisionStatus: String? = null,
    val transactionId: String? = null,
    val wallet: String? = null,
    val voucherCategory: String? = null,
    val voucherDetails: VoucherDetails? = null
) : Serializable
