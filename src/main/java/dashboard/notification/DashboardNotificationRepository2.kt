/*
 * Implements DashboardNotificationRepository on top of DashboardNotificationDataStore. Saving
 * hands a SaveNotificationEdit to DataStore.edit, and loading calls readNotification; both run on
 * Dispatchers.IO.
 */
package dashboard.notification

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.DashboardNotification

class DashboardNotificationRepository2(
    private val dashboardNotificationDataStoreSource: DashboardNotificationDataStore,
) : DashboardNotificationRepository {

    override suspend fun saveNotification(content: String, close: Boolean) {
        withContext(Dispatchers.IO) {
            // edit applies the transform as one atomic write, so content and close are stored
            // together.
            dashboardNotificationDataStoreSource.dataStore.edit(SaveNotificationEdit(content, close))
        }
    }

    override suspend fun loadNotification(): DashboardNotification {
        // The DashboardNotification built on the IO dispatcher is what the caller gets back.
        return withContext(Dispatchers.IO) {
            dashboardNotificationDataStoreSource.readNotification()
        }
    }
}
