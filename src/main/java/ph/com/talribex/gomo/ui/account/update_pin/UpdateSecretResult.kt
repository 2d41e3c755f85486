/*
 * Holds a secret update's state: an optional error, a loading flag, and a nullable success flag.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import ph.com.talribex.common.errors.user.UpdateSecretError

data class UpdateSecretResult(
  val error: UpdateSecretError? = null,
  val loading: Boolean = false,
  var success: Boolean? = null,
)
