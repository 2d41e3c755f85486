/*
 * Bundles request header values and maps them to their HTTP header names; Content-Type defaults to
 * text/plain.
 */
package ph.com.talribex.model.scr

data class UploadProofHeaderParams(
    val authorization: String,
    val contentType: String = "text/plain",
    val xMsisdn: String,
    val otpReferenceId: String,
    val userToken: String
) {
    fun toMap(): Map<String, String> = mapOf(
        "Authorization" to authorization,
        "Content-Type" to contentType,
        "x-msisdn" to xMsisdn,
        "OTPReferenceId" to otpReferenceId,
        "UserToken" to userToken
    )
}
