/*
 * Wraps one string value, authentic, in an immutable data class.
 */
package ph.com.talribex.model.preference

data class BiometricAuthentic(val  authentic: String)
