/*
 * Opens a voucher's URL in a Custom Tab when the voucher view is clicked, showing the page title
 * and tinting the toolbar with the app's primary theme color.
 */
package app.voucher

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.ThemeUtil
import com.adyen.checkout.voucher.VoucherComponent
import com.adyen.checkout.voucher.VoucherView

class VoucherLinkClickListener(private val voucherView: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The constructor accepts Any, so a wrong argument fails with ClassCastException only at
        // click time.
        val voucherView = voucherView as VoucherView
        val encodedVoucherUrl = (voucherView.component as VoucherComponent).f
        // When f is null the click does nothing.
        encodedVoucherUrl?.let {
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setToolbarColor(ThemeUtil.getPrimaryThemeColor(voucherView.context))
                .build()
                .launchUrl(voucherView.context, Uri.parse(it))
        }
    }
}
