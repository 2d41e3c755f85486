/*
 * Adapts the Adyen voucher component to ActionHandler2. isSupported accepts only actions of type
 * "voucher" whose payment method type is listed in VoucherPaymentMethods.PAYMENT_METHODS, and
 * createComponent obtains the VoucherComponent as a ViewModel. Because ViewModelProvider is used,
 * the component lives in the owner's ViewModelStore, so repeated calls with the same owner return
 * the existing instance.
 */
package app.voucher

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.checkout.component.ActionComponent
import app.checkout.component.ActionHandler2
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.voucher.VoucherComponent
import com.adyen.checkout.voucher.`VoucherComponentProvider$get$$inlined$viewModelFactory$1`
import com.adyen.checkout.voucher.VoucherConfiguration

class VoucherComponentFactory : ActionHandler2<VoucherComponent, VoucherConfiguration> {

    @Suppress("ReturnCount")
    override fun isSupported(action: Action): Boolean {
        if (action.type in listOf("voucher") &&
            action.paymentMethodType in VoucherPaymentMethods.PAYMENT_METHODS
        ) {
            return true
        }
        return false
    }

    override fun createComponent(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        application: Application,
        config: Configuration
    ): ActionComponent {
        // Throws ClassCastException if config is not a VoucherConfiguration.
        val voucherConfig = config as VoucherConfiguration
        // The factory gets the owner, application and config, but ViewModelProvider uses it only
        // when no VoucherComponent is stored yet.
        val handleFactory = `VoucherComponentProvider$get$$inlined$viewModelFactory$1`(
            savedStateRegistryOwner, application, voucherConfig
        )
        // The owner must also be a ViewModelStoreOwner, or this cast throws.
        val viewModel: VoucherComponent = ViewModelProvider(
            savedStateRegistryOwner as ViewModelStoreOwner, handleFactory
        ).get(VoucherComponent::class.java)
        return viewModel
    }

    override fun isFinished(): Boolean {
        return false
    }

    /**
     * Redirect is allowed for every action, regardless of isSupported.
     */
    override fun canRedirect(action: Action) = true
}
