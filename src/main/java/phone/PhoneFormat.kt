package phone

/**
 * Phone number display helpers (moved out of app/crypto/CryptoHelper.kt, which mixes them with
 * library internals). A 10-digit national number gets the grouped forms; anything else is
 * returned normalised but unformatted.
 */
fun String.formatPhoneInternational(): String {
  val phone = this.normalizePhone()
  if (phone.length == 10)
    return phone.replace("(\\d{3})(\\d{3})(\\d{4})".toRegex(), "+63 $1 $2 $3")
  return phone
}

fun String.formatPhoneLocal(): String {
  val phone = this.normalizePhone()
  if (phone.length == 10)
    return phone.replace("(\\d{3})(\\d{3})(\\d{4})".toRegex(), "0$1 $2 $3")
  return phone
}

fun String.normalizePhone(): String = this.removePrefix(if (this.startsWith("63")) "63" else "+63").replace(" ", "")
