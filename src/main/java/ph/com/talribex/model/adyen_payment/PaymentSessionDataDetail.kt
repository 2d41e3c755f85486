package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

/**
 * Session data detail of an Adyen payment response.
 */
@JsonClass(generateAdapter = true)
data class PaymentSessionDataDetail(
	val paymentId: String?,
	val paymentMethods: List<PaymentMethodsResponse>?,
	val notificationName: String?,
	val merchantAccount: String?,
	val paymentResult: SubmitPaymentResult?,
	val MD: String?,
	val PaRes: String?,
	val accounts: List<GetPaymentSessionAccount>?,
	val checkoutUrl: String?,
)
