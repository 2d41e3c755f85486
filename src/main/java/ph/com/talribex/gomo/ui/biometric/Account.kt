/*
 * Pairs an account with a password; toString prints both values.
 */
package ph.com.talribex.gomo.ui.biometric

data class Account(
  val account: String,
  val password: String
    ) {
      override fun toString(): String
       {
        return "Account(account=$account, password=$password)"
      }


    }
