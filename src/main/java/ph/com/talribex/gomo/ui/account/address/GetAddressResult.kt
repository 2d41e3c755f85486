/*
 * State of one address fetch: an optional error, loading and empty flags, and a string-keyed map
 * of Parts.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.Parts

data class GetAddressResult(
    val error: GeneralError? = null,
    val loading: Boolean = false,
    val empty: Boolean = false,
    var addressMap: Map<String, Parts>? = null
)
