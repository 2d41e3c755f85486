/*
 * Shows or clears a validation error on one input of an Adyen checkout layout as that input gains
 * or loses focus, with the type code choosing the layout. On focus the error is cleared. On blur
 * the component's current state is read, and the reason string of an Invalid validation is shown.
 * Type 0 handles a BcmcView's expiry date field, and any other type handles a CardView's address
 * field.
 */
package app.components

import android.view.View
import cardstate.CardState
import com.adyen.checkout.bcmc.BcmcComponent
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ui.view.AdyenLinearLayout
import validation.Validation

class AdyenLayoutFocusListener(@JvmField val layout: AdyenLinearLayout, @JvmField val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> BcmcView::class.java.cast(layout)?.run {
                val any = BcmcView.k
                val component: BcmcState? = (this.component as BcmcComponent).l() as BcmcState?
                val error: Validation? = component?.expiryDateState?.validation
                if (hasFocus) {
                    f.error = null // Clear error on focus
                } else if (error != null && error !is Validation.Valid) {
                    f.error = b_3.getString((error as Validation.Invalid).reason)
                }
            }
            else -> CardView::class.java.cast(layout)?.apply {
                val any = CardView.f
                val cardComponent: CardState? = (component as CardComponent).l() as CardState?
                val error: Validation? = cardComponent?.addressState?.addressField?.validation
                if (hasFocus) {
                    c.y.error = null
                } else if (error is Validation.Invalid) {
                    c.y.error = b_3.getString(error.reason)
                }
            }
        }
    }
}
