/*
 * Bridges the Adyen drop-in to the app's payment backend. The drop-in hands over the encrypted
 * card data from makePaymentsCall, which submits it through PaymentDomainManager. makeDetailsCall
 * does the same with the follow-up details. After a successful submit, checkPaymentStatus fetches
 * the session state and turns it into either a finished result or an action for the drop-in to
 * run, whose outcome comes back through makeDetailsCall. All three methods read the companion
 * fields, so these must be set before the drop-in starts, and each backend call blocks the calling
 * thread through runBlocking.
 */
package ph.com.talribex.gomo.ui.payment.adyen

import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.google.gson.Gson
import com.adyen.checkout.core.model.getStringOrNull
import dagger.hilt.android.AndroidEntryPoint
import event.EventDomainManager
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.payment.PaymentDomainManager
import ph.com.talribex.model.adyen_payment.Details
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataParams
import ph.com.talribex.model.adyen_payment.PaymentMethodParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodParams
import ph.com.talribex.model.adyen_payment.ThirdPartyPaymentResult
import ph.com.talribex.model.event.PurchaseEvent
import app.prefs.PreferencesManager
import app.di.UserSession

@AndroidEntryPoint
internal class PaymentDropInService : Hilt_PaymentDropInService() {

    /**
     * Shared by every instance and read on each call; with the defaults 0 and "", the submits fall
     * back to the saved address email as the target.
     */
    companion object {
        var target_type: Int = 0
        var target_id: String = ""
        var payment_id: String = ""
    }

    @Inject lateinit var paymentDomainManager: PaymentDomainManager
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var eventDomainManager: EventDomainManager

    /**
     * paymentType is 1 after a payment-method submit and 2 after a details submit, and is passed
     * unchanged into the session fetch.
     */
    private fun checkPaymentStatus(paymentType: Int): DropInServiceResult {

        val result = runBlocking {
            paymentDomainManager.fetchPaymentSessionData(
                FetchPaymentSessionDataParams(
                    "MERCHANT_TOKEN_PLACEHOLDER",
                    payment_id,
                    paymentType
                )
            )
        }

        // A failed fetch ends the drop-in with the generic error result rather than throwing.
        if (result.error != null) {
            return DropInServiceResult.Finished(ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result)
        }

        // Relies on value being present whenever error is null.
        val response = result.value!!

        // State 6 carries the account status, state 4 an action still to be handled
        return when (response.data?.async_transaction_state) {
            6 -> {
                // Only the first account's status is used; further accounts are ignored.
                val status = response.data?.session_data?.accounts?.firstOrNull()?.status

                // The purchase event is sent only for this exact status string, but any other
                // non-null status is still returned as the finished result.
                if (status == "ADYEN_AUTHORISED") {
                    runBlocking {
                        eventDomainManager.sendPurchaseEvent(
                            PurchaseEvent(
                                id_value = if (target_type == 2) {
                                    UserSession.user?.email.orEmpty()
                                } else {
                                    target_id
                                },
                                os_version = android.os.Build.VERSION.SDK_INT.toString(),

                                device_used = android.os.Build.MANUFACTURER + " " +android.os.Build.PRODUCT,

                                user_pseudo_id = UUID.randomUUID().toString(),

                                account = UserSession.user?.accountId

                            )
                        )
                    }
                }

                // A missing status falls back to the error result, so Finished never gets null.
                DropInServiceResult.Finished(
                    status ?: ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result
                )
            }
            4 -> {
                // The action object is serialized with Gson and reparsed so the drop-in receives
                // it as JSON text.
                val gson = Gson()
                val actionJson = JSONObject(
                    gson.toJson(
                        response.data?.session_data?.paymentResult?.action
                    )
                )

                DropInServiceResult.Action(actionJson.toString())
            }
            else -> DropInServiceResult.Finished(ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result)
        }
    }

    /**
     * Parses the drop-in's payment component JSON, submits it, and on success hands off to
     * checkPaymentStatus(1).
     */
    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {

        val result = runBlocking {
            // getJSONObject throws if "paymentMethod" is absent, while each field read below
            // yields null when missing, so a method without card fields is submitted with nulls.
            val paymentMethodJson = paymentComponentJson.getJSONObject("paymentMethod")

            val paymentMethod = paymentMethodJson.getStringOrNull("type")
            val cardNumber = paymentMethodJson.getStringOrNull("encryptedCardNumber")
            val expiryMonth = paymentMethodJson.getStringOrNull("encryptedExpiryMonth")
            val expiryYear = paymentMethodJson.getStringOrNull("encryptedExpiryYear")
            val cvc = paymentMethodJson.getStringOrNull("encryptedSecurityCode")
            val cardHolderName = paymentMethodJson.getStringOrNull("holderName")
            val cardBrand = paymentMethodJson.getStringOrNull("brand")

            paymentDomainManager.submitPaymentMethod(
                SubmitPaymentMethodParams(
                    application_id = "MERCHANT_TOKEN_PLACEHOLDER",
                    target_id = when {
                        // An empty target id is replaced by the email of the saved address, or ""
                        // when none is stored.
                        target_id.isEmpty() -> preferencesManager.addressPrefsRepository.loadAddress().value?.email ?: ""
                        else -> target_id
                    },
                    target_type = target_type ,
                    payment_session_id = payment_id,
                    payment_method = PaymentMethodParams(
                        type = paymentMethod,
                        encryptedCardNumber = cardNumber,
                        encryptedExpiryMonth = expiryMonth,
                        encryptedExpiryYear = expiryYear,
                        encryptedSecurityCode = cvc,
                        holderName = cardHolderName,
                        brand = cardBrand
                    )
                )
            )

        }

        // Only a successful submit leads to the status fetch; a submit error finishes immediately
        // with the error result.
        return if (result.error == null) {
            checkPaymentStatus(1)
        } else {
            DropInServiceResult.Finished(ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result)
        }
    }

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        // The status is fetched only when the details submit succeeded.
        val result = runBlocking {
            // MD and PaRes come from one kind of action response and redirectResult from a
            // redirect, so usually some of the three are null.
            val detailsJson = actionComponentJson.getJSONObject("details")

            val md = detailsJson.getStringOrNull("MD")
            val paRes = detailsJson.getStringOrNull("PaRes")
            val returnResult = detailsJson.getStringOrNull("redirectResult")

            paymentDomainManager.submitPaymentDetails(
                SubmitPaymentDetailsParams(
                    application_id = "MERCHANT_TOKEN_PLACEHOLDER",
                    target_id = when {
                        // Same fallback as in makePaymentsCall, so both submits send the same
                        // target for a given session.
                        target_id.isEmpty() -> preferencesManager.addressPrefsRepository.loadAddress().value?.email ?: ""
                        else -> target_id
                    },
                    target_type = target_type,
                    payment_session_id = payment_id,
                    details = Details(
                        md, paRes, returnResult
                    )
                )
            )
        }

        return if (result.error == null) {
            // Type 2 marks this status check as following a details submit.
            checkPaymentStatus(2)
        } else {
            DropInServiceResult.Finished(ThirdPartyPaymentResult.AdyenResult.AdyenResultError.result)
        }
    }
}
