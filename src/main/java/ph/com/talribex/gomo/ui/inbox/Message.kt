/*
 * Holds one inbox message as a parcelable value that can be passed between screens, with a
 * Compose-observable read flag on top of the constructor's isRead.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties go into the parcel, so after unparcelling, read starts again from
 * isRead and any earlier change to read is lost.
 */
@Parcelize
data class Message(
    val id: String,
    val inboxTitle: String?,
    val inboxMessage: String?,
    val inboxDetail: String?,
    val time: Long,
    val isRead: Boolean = false,
    val callerId: String? = null
) : Parcelable {
    // Observable read state for Compose, seeded from isRead and not parcelled
    @IgnoredOnParcel
    var read: Boolean by mutableStateOf(isRead)
}
