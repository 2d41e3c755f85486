/*
 * Gson fills this from push message data, so the field name must match the data key.
 */
package ph.com.talribex.gomo

import androidx.annotation.Keep

@Keep
data class NotificationDataInfo(
    val caller_message_id: String?
)
