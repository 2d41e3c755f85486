package ph.com.talribex.gomo

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import app.notifications.TaskCompleteListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.backendstub.inboxCallerIds
import ph.com.talribex.backendstub.pushToken
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.inbox.InboxDetailFragment

/**
 * Push, Firebase's part played by the host: a new token handed to NotificationService and
 * the app's token request answered with it, which registers it with the user; a message delivered as Firebase
 * delivers one shows a notification, and tapping it opens that message of the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun tokenIsRegisteredAndATappedMessageOpensInTheInbox() = SignedInHost().use { s ->
        val app = s.host.activity.application
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()

        service.onNewToken("push-token-1")
        TaskCompleteListener(s.host.activity, 1).onComplete(Tasks.forResult("push-token-1"))
        s.host.idle()
        assertEquals("push-token-1", s.host.backend.pushToken(s.account.userId))

        val callerId = s.host.backend.inboxCallerIds(s.account.userId).first() as String
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "GoMo",
            "gcm.n.body" to "Your SIM registration is complete.", "caller_message_id" to callerId)))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("GoMo", shown.extras.getString(Notification.EXTRA_TITLE))

        s.host.open(shadowOf(shown.contentIntent).savedIntent)
        assertTrue(s.fragment() is InboxDetailFragment)
    }
}
