/*
 * Only when the activity is neither resumed nor holding a pending deep link, true resets
 * navigation and false shows a login-failure toast.
 */
package app.di

import app.feedback.ToastManager
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R

internal class AccountCreatedCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (!activity.isResumed && !activity.hasPendingDeepLink) {
            if (result) {
                activity.resetNavigation()
            } else {
                ToastManager.showToast(R.string.failed_to_login)
            }
        }
    }
}
