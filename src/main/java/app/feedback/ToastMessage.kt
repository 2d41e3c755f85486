/*
 * Immutable toast record holding an id, a string resource id and optional literal text.
 */
package app.feedback

import androidx.annotation.StringRes

data class ToastMessage(val id: Long, @StringRes val messageId: Int, val messageText: String?)
