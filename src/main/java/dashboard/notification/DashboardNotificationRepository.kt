/*
 * Saves and loads the dashboard notice's content and its closed flag.
 */
package dashboard.notification

import notification.DashboardNotification

interface DashboardNotificationRepository {
    suspend fun saveNotification(content: String, close: Boolean)
    suspend fun loadNotification(): DashboardNotification
}
