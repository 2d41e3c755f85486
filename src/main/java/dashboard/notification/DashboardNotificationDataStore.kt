/*
 * Reads the stored dashboard notification from the app's Preferences DataStore. The content sits
 * under a string key and the close flag under a boolean key.
 */
package dashboard.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.dataStore
import kotlinx.coroutines.flow.first
import notification.DashboardNotification

class DashboardNotificationDataStore(context: Context) {

    val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * SaveNotificationEdit writes these same keys, so changing a key's name leaves earlier stored
     * values unread.
     */
    object PreferenceKeys {
        val CONTENT_KEY = stringPreferencesKey("dashboard_notification_content")
        val CLOSE_KEY = booleanPreferencesKey("dashboard_notification_close")
    }

    suspend fun readNotification(): DashboardNotification {
        // first() takes one snapshot and does not wait for later writes. A key never saved yields
        // null for that constructor argument.
        val paymentInfo = dataStore.data.first().toPreferences()
        return DashboardNotification(
            paymentInfo[PreferenceKeys.CONTENT_KEY],
            paymentInfo[PreferenceKeys.CLOSE_KEY]
        )
    }
}
