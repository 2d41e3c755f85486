package ph.com.talribex.gomo.ui.common.sim

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the support chat, the carrier's Messenger page, outside the app. Nothing happens without a
 * context.
 */
fun goToChat(context: Context?) {
    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/100000000000001")))
}
