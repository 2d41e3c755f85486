/*
 * Login outcome codes; each constant can carry a RegisterError in info.
 */
package ph.com.talribex.gomo.ui.login

import ph.com.talribex.common.errors.auth.RegisterError

enum class UserStatus(var info: RegisterError? = null) {
    SUCCESS,
    UNVERIFIED,
    NO_ACCOUNT,
    NO_SUBSCRIBER,
    FAILED,
    WRONG_PASSWORD,
    GET_INFO_FAILED,
    UNREGISTERED,
    ;

    /**
     * Enum constants are singletons, so this error stays on the constant for every holder until
     * replaced.
     */
    fun setRegisterError(error: RegisterError) {
        info = error
    }
}
