/*
 * Two-state outcome of a user info update, carrying no extra data.
 */
package ph.com.talribex.gomo.ui.account.profile

sealed class UpdateUserInfoResult {
    object Success : UpdateUserInfoResult()
    object Failed : UpdateUserInfoResult()
}
