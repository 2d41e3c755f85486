/*
 * Maps an activity result to a PaymentResult, considering only request code 529 with non-null
 * data. Any other combination returns null; for example, code 0 without error_reason returns null.
 */
package payment

import android.content.Intent
import com.adyen.checkout.core.log.LogUtil

public object PaymentResultParser {
    val tag: String = LogUtil.getTag()

    @JvmStatic
    public fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): PaymentResult? {
        if (requestCode == 529 && data != null) {
            if (resultCode == 0 && data.hasExtra("error_reason")) {
                // A missing error_reason string becomes empty, so only the exact text "Canceled by
                // user" yields CanceledResult and anything else counts as an error.
                return if (data.getStringExtra("error_reason")?: "" == "Canceled by user") {
                    PaymentResult.CanceledResult()
                } else PaymentResult.ErrorResult()
            }
            if (resultCode == -1 && data.hasExtra("payment_result")) {
                return PaymentResult.SuccessResult(data.getStringExtra("payment_result")?: "")
            }
        }
        return null
    }
}
