/*
 * Holds one navigation argument, goToOfferList, and rebuilds it from a Bundle, using false when
 * the key is absent.
 */
package ph.com.talribex.gomo

import android.os.Bundle
import androidx.navigation.NavArgs

data class NavSimShopArgs(val goToOfferList: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavSimShopArgs {
            bundle.setClassLoader(NavSimShopArgs::class.java.classLoader)
            // A missing key gives false, the same as the constructor default, so an empty Bundle
            // yields NavSimShopArgs(false).
            val goToOfferList: Boolean = if (bundle.containsKey("goToOfferList")) {
                bundle.getBoolean("goToOfferList")
            } else {
                false
            }
            return NavSimShopArgs(goToOfferList)
        }
    }
}
