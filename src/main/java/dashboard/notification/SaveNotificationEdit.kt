/*
 * Transform for DataStore.edit that writes the content and close values under the keys
 * DashboardNotificationDataStore reads. Both keys are written on every save.
 */
package dashboard.notification

import androidx.datastore.preferences.core.MutablePreferences

class SaveNotificationEdit(
    private val content: String,
    private val close: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DashboardNotificationDataStore.PreferenceKeys.CONTENT_KEY] = content
        preferences[DashboardNotificationDataStore.PreferenceKeys.CLOSE_KEY] = close
    }
}
