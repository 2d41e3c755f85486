/*
 * Output data for a voucher component, valid by default, carrying the payment method type.
 */
package app.voucher

import com.adyen.checkout.components.base.OutputData

data class VoucherOutputData(
    val isValid: Boolean = true,
    val paymentMethodType: String?
) : OutputData
