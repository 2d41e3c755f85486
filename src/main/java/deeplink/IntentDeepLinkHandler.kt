package deeplink

import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import ph.com.talribex.gomo.MainActivity

/**
 * Takes the link a dynamic link resolved to through the activity's routing; once handled, the data
 * is cleared from the intent so it is not handled again.
 */
class IntentDeepLinkHandler(
    private val activity: MainActivity,
    private val intent: Intent
) : OnSuccessListener<PendingDynamicLinkData?> {
    override fun onSuccess(data: PendingDynamicLinkData?) {
        val link = data?.link ?: return
        if (activity.handleDeepLink(link.toString())) {
            intent.data = null
            activity.setIntent(intent)
        }
    }
}
