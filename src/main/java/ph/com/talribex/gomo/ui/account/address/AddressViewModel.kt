package ph.com.talribex.gomo.ui.account.address

import app.di.UserSession

/**
 * False when there is no user, or subscriberId is null or empty.
 */
fun isSubscriberIdExist(): Boolean {
  return !UserSession.user?.subscriberId.isNullOrEmpty()
}
