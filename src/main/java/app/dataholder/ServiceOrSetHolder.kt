/*
 * Holds either one of several services or, from the no-argument constructor, a new empty mutable
 * set, all in a non-null Any value that callers must cast.
 */
package app.dataholder

import app.prefs.PreferencesManager
import app.voucher2.VoucherRedeemService
import inbox.InboxRepository
import referral.ReferralService

class ServiceOrSetHolder {
    val value: Any

    constructor(preferencesManager: PreferencesManager) {
        value = preferencesManager
    }

    constructor() {
        // Each no-argument instance gets its own fresh set, so adding to one never affects another
        // holder.
        value = mutableSetOf<Any>()
    }

    constructor(voucherRedeemService: VoucherRedeemService) {
        value = voucherRedeemService
    }

    constructor(inboxService: InboxRepository) {
        value = inboxService
    }

    constructor(referralService: ReferralService) {
        value = referralService
    }
}
