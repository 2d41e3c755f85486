package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The successful purchase of a data or SIM offer, with its back-to-shop button.
 */
@Composable
fun DataPaymentResultScreen(paymentParams: PaymentParams?, onBackClickedListener: () -> Unit, isSim: Boolean) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            DataPaymentResultConstraintLayout(this, {}, onBackClickedListener, isSim, paymentParams)()
        }
    }
}

/**
 * The bought offers with their quantities, the amount paid and the payment reference; a SIM order
 * also names the delivery address.
 */
@Composable
fun DataPaymentResultInner(isSim: Boolean, paymentParams: PaymentParams?) {
    Column {
        paymentParams?.orderDetails?.values?.forEach {
            Text(text = "${it.name} x ${it.quantity}", style = typography.h4)
        }
        Text(text = "Amount paid: \u20b1${paymentParams?.totalPrice?.amount ?: ""}", style = typography.body1)
        Text(text = "Reference number: ${paymentParams?.paymentSessionId ?: ""}", style = typography.body1)
        if (isSim) {
            paymentParams?.deliveryAddressInfo?.let {
                Text(text = "Delivery to: ${it.street}, ${it.barangay}, ${it.city}, ${it.province}", style = typography.body1)
            }
        }
    }
}
