package ph.com.talribex.gomo

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Handles Firebase Cloud Messaging (FCM) notifications for the application.
 *
 * This service extends FirebaseMessagingService to intercept push notifications and
 * display them to the user with a link to the app's inbox. When the message data
 * contains a caller message id, it is added to the inbox link.
 *
 */
class NotificationService : FirebaseMessagingService() {

    /**
     * Companion object to store the FCM token.
     * The token can be used by other application components to reference the
     * Firebase Cloud Messaging device token.
     */
    companion object {
        /**
         * Null until onNewToken (or the token request of TaskCompleteListener) sets it in this
         * process; the value is held only in memory, so it resets on restart.
         */
        var fcmToken: String? = null
    }

    /**
     * Called when a message is received from FCM.
     * If the message carries a notification payload, constructs and displays a local
     * notification from it. The notification opens the app's inbox when tapped and
     * includes the caller message id from the message data when available.
     *
     * @param message The RemoteMessage object containing the FCM notification payload
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages with no notification payload show nothing here.
        if (message.notification != null) {
            val jsonParser = Gson()
            // convert map to json
            var notificationDataInfo: NotificationDataInfo? = null
            // A parsing failure is caught so the notification still shows, just without a caller
            // id.
            try {
                val jsonData: String = jsonParser.toJson(message.data)
                // convert json to data class
                notificationDataInfo =
                    Gson().fromJson(jsonData, NotificationDataInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val content = message.notification?.body ?: ""
            val title = message.notification?.title ?: ""
            // An empty callId selects the inbox link with no callerId query parameter.
            val callId = notificationDataInfo?.caller_message_id ?: ""

            // Channels exist only from API 26. Creating a channel whose id already exists only
            // updates its name and description, so repeating this for each message keeps a single
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = getString(R.string.app_name)
                val observer = getString(R.string.app_name)

                val channel = NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = observer
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
            }


            val intent: Intent
            val flag: Int
            // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_UPDATE_CURRENT
            // alone. Both branches build the same intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = Intent(this, MainActivity::class.java)
                intent.data = if (callId.isNotEmpty()) {
                    "https://go.app.example/inbox?callerId=$callId".toUri()

                } else {
                    "https://go.app.example/inbox".toUri()

                }
                flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                intent = Intent(this, MainActivity::class.java)
                intent.data = if (callId.isNotEmpty()) {
                    "https://go.app.example/inbox?callerId=$callId".toUri()
                } else {
                    "https://go.app.example/inbox".toUri()
                }
                flag = PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
            // message replaces the previous link.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                flag
            )


            // This channel id must match the channel created above, or nothing is shown on API 26
            // and later.
            val notification = NotificationCompat.Builder(
                this,
                getString(R.string.app_name)
            )
                .setSmallIcon(R.drawable.ic_logo_gomo_3)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setContentIntent(pendingIntent)
                .setCategory(Notification.CATEGORY_REMINDER)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build()


            with(NotificationManagerCompat.from(this)) {
                // Only notify when the POST_NOTIFICATIONS permission is granted
                if (
                    ContextCompat.checkSelfPermission(
                        this@NotificationService,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The fixed id 101 makes each message replace the previous notification
                    // instead of adding another.
                    notify(101, notification)
                }
            }

        }
    }

    /**
     * Called when the FCM token is refreshed.
     * Stores the new token in the static fcmToken variable for later use.
     *
     * @param token The new FCM token provided by Firebase
     */
    override fun onNewToken(token: String) {
        fcmToken = token
    }
}
