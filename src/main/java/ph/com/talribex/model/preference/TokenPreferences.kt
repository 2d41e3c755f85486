package ph.com.talribex.model.preference

/**
 * Holds nullable API and refresh tokens plus a nullable login status.
 */
data class TokenPreferences(val apiToken: String?,
                            val refreshToken: String?,
                            val loginStatus: Boolean?)
