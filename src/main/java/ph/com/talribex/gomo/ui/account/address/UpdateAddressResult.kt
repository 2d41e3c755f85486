/*
 * Describes an address update's outcome: an optional error, a loading flag and a success flag that
 * stays mutable after creation.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.common.errors.GeneralError

data class UpdateAddressResult constructor(
    val error: GeneralError? = null,
    val loading: Boolean = false,
    var success: Boolean? = null
)
