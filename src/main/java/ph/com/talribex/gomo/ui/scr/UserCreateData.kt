/*
 * Holds user-creation screen state: a loading flag, an optional creation time and an optional
 * subscriber error.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.common.errors.user.GetSubscriberError

data class UserCreateData(
    val loading: Boolean = false,
    val createTime: Long? = null,
    val error: GetSubscriberError? = null
)
