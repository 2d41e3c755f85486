/*
 * Models the four outcomes of a redemption attempt: two carry data, two are stateless singletons.
 */
package ph.com.talribex.gomo.ui.redeem

import ph.com.talribex.common.errors.GeneralError

sealed class RedeemResult {
    class Error(val error: GeneralError) : RedeemResult()
    object AlreadyRedeemed : RedeemResult()
    object Invalid : RedeemResult()
    class Succeed(val info: RedeemVoucherInfo) : RedeemResult()
}
