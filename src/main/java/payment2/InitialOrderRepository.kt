/*
 * Builds an order request from InitialOrderParams, sends it through PaymentApi with headers built
 * from the stored preferences, and turns the outcome into an LfResult. The delivery address always
 * carries province, city, barangay, barangay_code and street, and gains village and unit only when
 * those inputs are non-empty. Success needs both no error from the call and a non-empty payment_id
 * in the response. Otherwise the caller gets the same general payment error, so it cannot tell a
 * failed call from an incomplete response.
 */
package payment2

import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.payment3.PaymentApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.payment.PaymentError
import ph.com.talribex.model.adyen_payment.InitialOrderParams
import ph.com.talribex.model.adyen_payment.InitialOrderRequest
import ph.com.talribex.model.adyen_payment.InitialOrderResponse
import ph.com.talribex.model.adyen_payment.InitialOrderResult

/**
 * Creates the initial order
 * */
class InitialOrderRepository(
    private val paymentApiService: PaymentApi,
    private val preferencesManager: PreferencesManager
) {

    /**
     * The result is a success only when the call reports no error and the response holds a
     * non-empty payment_id.
     */
    suspend fun createInitialOrder(initialParam: InitialOrderParams): LfResult<InitialOrderResult, PaymentError> {
        val result = runCatching {
            // The map is mutable so that optional keys can be added after the five required ones.
            val address = mutableMapOf(
                "province" to initialParam.province,
                "city" to initialParam.city,
                "barangay" to initialParam.barangay,
                "barangay_code" to initialParam.barangay_code,
                "street" to initialParam.street
            )
            // Null and empty values are both skipped. For example, village "" leaves the map with
            // five keys and no "village" entry.
            if (!initialParam.village.isNullOrEmpty()) {
                address["village"] = initialParam.village!!
            }
            // The address "unit" comes from unitInCity. It is not initialParam.unit, which goes
            // into total_price.
            if (!initialParam.unitInCity.isNullOrEmpty()) {
                address["unit"] = initialParam.unitInCity!!
            }

            // The value returned here becomes the runCatching result. fold sends it through
            // toLfResult, and a thrown exception goes through toNetworkResult instead.
            paymentApiService.initialOrder(
                buildClientHeaders(preferencesManager),
                InitialOrderRequest(
                    target_id = initialParam.email,
                    payment_method = initialParam.paymentType,
                    order_details = initialParam.orders,
                    total_price = mapOf("unit" to initialParam.unit, "amount" to initialParam.totalPrice),
                    delivery_address_info = address,
                    delivery_user_info = mapOf(
                        "first_name" to initialParam.firstName,
                        "last_name" to initialParam.lastName,
                        "email" to initialParam.email,
                        "phone_number" to initialParam.phoneNumber,
                    ),
                    referral_code = initialParam.referral_code
                )
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = result.error
        if (error == null) {
            // The value is read only when error is null. It is cast to reach payment_id and the
            // other fields.
            val response = result.value as InitialOrderResponse
            if (!response.payment_id.isNullOrEmpty()) {
                // friendlyOrderId and orderCreationTime are copied from the response unchecked.
                // Only payment_id decides success.
                return LfResult.success(
                    InitialOrderResult(
                        paymentId = response.payment_id ?: "",
                        friendlyOrderId = response.friendly_order_id,
                        orderCreationTime = response.order_creation_time
                    )
                )
            }
        }
        // Network errors and responses without a payment id both map to a general payment error
        return LfResult.failure(
            PaymentError.General(GeneralError.General, null)
        )
    }
}
