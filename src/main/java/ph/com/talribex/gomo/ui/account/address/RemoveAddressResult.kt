/*
 * Removal state: an optional error, a loading flag, and a success value that is null until set.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.common.errors.GeneralError

data class RemoveAddressResult(
    val error: GeneralError? = null,
    val loading: Boolean = false,
    var success: Boolean? = null
)
