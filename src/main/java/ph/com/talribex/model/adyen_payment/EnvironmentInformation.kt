/*
 * Moshi-serialized terminal details; both terminal types default to APP, extendedInfo to null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentInformation(
    val orderTerminalType: String = "APP",
    val terminalType: String = "APP",
    val extendedInfo: String? = null
)
