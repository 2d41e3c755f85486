package notification

/**
 * The dashboard notice the user last saw: its content id and whether it was closed.
 */
data class DashboardNotification(val id: String?, val read: Boolean?)
