/*
 * Launches a card payment through the checkout library's drop-in screen and turns the screen's
 * result into one of several caller-supplied callbacks. startPayment builds a card configuration
 * and a drop-in configuration sharing one client key and environment, converts the amount to minor
 * units, parses the payment methods JSON, and then starts the drop-in activity from the calling
 * fragment. The fragment must later pass its activity result to handleOnActivityResult, which
 * sorts it into success, refusal, no connection, cancel or error.
 */
package ph.com.talribex.gomo.ui.payment.adyen

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.ui.DropInActivity
import com.adyen.checkout.components.util.CheckoutCurrency
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.core.log.Logger
import org.json.JSONObject
import payment.ComponentTags
import payment.PaymentResult
import payment.PaymentResultParser
import ph.com.talribex.model.adyen_payment.ThirdPartyPaymentResult
import ph.com.talribex.model.adyen_payment.toAdyenResult
import java.util.Locale
import kotlin.math.roundToInt

class DropInComponent(val context: Context) {
    val returnUrl: String get() = "adyencheckout://${context.packageName}"

    fun startPayment(amount: Double, paymentMethodsJSON: JSONObject, callingFragment: Fragment) {
        // The store-payment field is hidden, and the card configuration uses the same environment
        // and key as the drop-in configuration built below.
        val cardConfigurationBuilder = CardConfiguration.Builder(context, CLIENT_KEY)
        cardConfigurationBuilder.setShowStorePaymentField(false)
        cardConfigurationBuilder.setEnvironment(environment)
        val cardConfiguration = cardConfigurationBuilder.build() as CardConfiguration

        val dropInConfigurationBuilder =
            DropInConfiguration.Builder(
                context,
                PaymentDropInService::class.java,
                CLIENT_KEY
            )
        val dropInAmount = DropInAmount(amount)
        // The currency is fixed to "PHP" by DropInAmount, so in practice this rejects only
        // negative values; for example, an amount of -1.0 becomes -100 and throws before any
        // activity starts.
        if (!CheckoutCurrency.isSupported(dropInAmount.currency) || dropInAmount.value < 0) {
            throw ComponentException("Currency is not valid.")
        }
        dropInConfigurationBuilder.setAmount(dropInAmount)
        dropInConfigurationBuilder.setEnvironment(environment)
        dropInConfigurationBuilder.addCardConfiguration(cardConfiguration)
        val dropInConfiguration = dropInConfigurationBuilder.build() as DropInConfiguration


        // Converts the raw JSON into the library's model so it can be passed as an intent extra.
        val paymentMethodsResponse =
            PaymentMethodsApiResponse.SERIALIZER.deserialize(paymentMethodsJSON) as PaymentMethodsApiResponse


        callingFragment.startDropInActivityForResult(
            dropInConfiguration = dropInConfiguration,
            paymentMethodsApiResponse = paymentMethodsResponse
        )


    }

    /**
     * This is private and declared inside the class, so only startPayment can launch the drop-in.
     * It stores the shopper locale's language tag in private shared preferences before building
     * the intent, because that write happens before the activity starts.
     */
    private fun Fragment.startDropInActivityForResult(
        dropInConfiguration: DropInConfiguration,
        paymentMethodsApiResponse: PaymentMethodsApiResponse
    ) {
        // Debug-level logging only for debuggable builds
        val debuggable = (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Logger.setLogcatLevel(if (debuggable) 3 else Logger.NONE)
        Logger.d(PaymentResultParser.tag, "startPayment from Fragment")

        val fragmentContext = requireContext()
        val shopperLocale: Locale = dropInConfiguration.shopperLocale
        Logger.v(ComponentTags.tag, "setShopperLocale: $shopperLocale")
        val localeTag = shopperLocale.toLanguageTag()
        Logger.d(ComponentTags.tag, "Storing shopper locale tag: $localeTag")
        fragmentContext.getSharedPreferences("drop-in-shared-prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("drop-in-locale", localeTag)
            .apply()

        val intent = Intent(fragmentContext, DropInActivity::class.java)
        intent.putExtra("PAYMENT_METHODS_RESPONSE_KEY", paymentMethodsApiResponse)
        intent.putExtra("DROP_IN_CONFIGURATION_KEY", dropInConfiguration)
        // The cast picks the Parcelable overload of putExtra, because a bare null would be
        // ambiguous between overloads.
        intent.putExtra("DROP_IN_RESULT_INTENT_KEY", null as Parcelable?)
        // The result comes back to this fragment with request code 529, which
        // PaymentResultParser.parseResult receives through handleOnActivityResult.
        startActivityForResult(intent, 529)
    }


    fun handleOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        successAction: () -> Unit = {},
        errorAction: () -> Unit = {},
        noInternetAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
        cardRefusedAction: () -> Unit = {}
    ) {

        // Each action defaults to doing nothing, so callers pass only the outcomes they care
        // about. Any parser result other than success or cancel ends in errorAction.
        when (val result = PaymentResultParser.parseResult(requestCode, resultCode, data)) {
            is PaymentResult.ErrorResult -> errorAction.invoke()
            is PaymentResult.CanceledResult -> cancelAction.invoke()
            is PaymentResult.SuccessResult -> {
                // Branches are tried in order, so authorised, refused and no-connection results
                // are matched before the failedTransactionTypes check. Anything unmatched also
                // falls to errorAction.
                when (result.result.toAdyenResult()) {
                    is ThirdPartyPaymentResult.AdyenResult.AdyenResultAuthorised -> successAction.invoke()
                    is ThirdPartyPaymentResult.AdyenResult.AdyenResultRefused -> cardRefusedAction.invoke()
                    is ThirdPartyPaymentResult.AdyenResult.AdyenResultNoConnection -> noInternetAction.invoke()
                    in ThirdPartyPaymentResult.AdyenResult.failedTransactionTypes -> errorAction.invoke()
                    else -> errorAction.invoke()
                }
            }
            else -> errorAction.invoke()
        }

    }


    /**
     * Converts a decimal peso amount into integer minor units with rounding. For example, 12.5
     * becomes 1250, and 19.99 becomes 1999 even though the floating-point product is slightly
     * below that.
     */
    inner class DropInAmount(value: Double) : Amount() {
        init {
            currency = "PHP"
            this.value = (value * TWO_DECIMALS_ADDITION).roundToInt()
        }
    }


    /**
     * Read on every access, and used by both the card and the drop-in builders.
     */
    private val environment
        get() = Environment.EUROPE


    companion object {
        /**
         * Multiplier from major to minor currency units, giving two decimal places.
         */
        private const val TWO_DECIMALS_ADDITION = 100

        /**
         * A placeholder of the client key's form (the library refuses a builder without one): the
         * app's own key is not in the sources, and no call of the run reaches the library's servers.
         */
        private const val CLIENT_KEY = "live_00000000000000000000000000000000"
    }
}
