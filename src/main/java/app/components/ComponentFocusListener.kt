/*
 * Shows or clears a validation error on one field of an Adyen checkout view when that field's
 * focus changes. The type code chooses a Bcmc, card, address form, gift card or SEPA view. Bcmc
 * and address form changes go to static helpers on those classes. The other views clear the error
 * on focus; on blur they read the component's state and show the reason of an Invalid validation.
 */
package app.components

import android.view.View
import android.widget.LinearLayout
import cardstate.CardState
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.giftcard.GiftCardComponent
import com.adyen.checkout.giftcard.GiftCardView
import com.adyen.checkout.sepa.SepaComponent
import com.adyen.checkout.sepa.SepaView
import giftcardstate.GiftCardState
import sepastate.SepaState
import validation.Validation

class ComponentFocusListener(@JvmField val view: LinearLayout, @JvmField val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // type 0 is Bcmc, 1 card, 2 address form, 3 gift card and any other value SEPA.
        when (type) {
            0 -> BcmcView.h(BcmcView::class.java.cast(view), hasFocus)
            1 -> CardView::class.java.cast(view)?.apply {
                val any = CardView.f
                val cardComponent = component as CardComponent
                val addressFormState: CardState? = cardComponent.l() as CardState?
                val nullablePostalCodeFieldState: Validation? = addressFormState?.kcpBirthDateOrTaxNumberState?.validation
                if (hasFocus) {
                    c.o.error = null
                } else if (nullablePostalCodeFieldState is Validation.Invalid) {
                    c.o.error = b_3.getString(nullablePostalCodeFieldState.reason)
                }
            }
            2 -> AddressFormInput.b(AddressFormInput::class.java.cast(view), hasFocus)
            3 -> GiftCardView::class.java.cast(view)?.apply {
                val any = GiftCardView.e
                val getComponent = component as GiftCardComponent
                val getViewState = getComponent.l() as GiftCardState?
                val getErrorState = getViewState?.inputState?.validation
                if (hasFocus) {
                    c.e.error = null
                } else if (getErrorState is Validation.Invalid) {
                    c.e.error = b_3.getString(getErrorState.reason)
                }
            }
            else -> SepaView::class.java.cast(view)?.apply {
                val any = SepaView.h
                val sepaComponent = component as SepaComponent
                val sepaView: SepaState? = sepaComponent.l() as SepaState?
                val error: Validation? = sepaView?.ibanState?.validation
                if (hasFocus) {
                    e.error = null
                } else if (error != null && error !is Validation.Valid) {
                    e.error = b_3.getString((error as Validation.Invalid).reason)
                }
            }
        }
    }
}
