/*
 * Holds one add-address request's state: loading flag, error, and success flag.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.common.errors.GeneralError

data class AddAddressResult(val loading: Boolean = false,
                            val error: GeneralError? = null,
                            var success: Boolean? = null)
