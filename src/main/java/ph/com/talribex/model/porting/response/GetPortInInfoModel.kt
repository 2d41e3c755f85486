/*
 * Maps a port-in info response onto the domain PortInInfo. Every field is read through safe calls
 * and defaults to an empty string, and a summary is always built. The numeric request state
 * becomes a PortInStatus, and a rejection carries a reason message picked by
 * execution_data.reason.
 */
package ph.com.talribex.model.porting.response

import ph.com.talribex.model.porting.domain.PortInInfo
import ph.com.talribex.model.porting.domain.PortInStatus
import ph.com.talribex.model.porting.domain.PortInSummary

fun GetPortInInfoResponse.toPortInInfo(): PortInInfo {
    // If port_in_request is null, every value below is an empty string, the summary still gets
    // built with blank fields, and status falls to OTHER.
    val portId = port_in_request?.port_in_code.orEmpty()
    val usc = port_in_request?.execution_data?.usc.orEmpty()
    val firstName = port_in_request?.execution_data?.first_name.orEmpty()
    val lastName = port_in_request?.execution_data?.last_name.orEmpty()
    // The summary's email comes from subscriber_id, and userIdentify keeps its null default.
    val email = port_in_request?.subscriber_id.orEmpty()
    val number = port_in_request?.msisdn.orEmpty()
    val birthday = port_in_request?.execution_data?.birthday.orEmpty()
    val gender = port_in_request?.execution_data?.gender.orEmpty()
    val portInSummary = PortInSummary(usc = usc, firstName = firstName, lastName = lastName, email = email, number = number, birthday = birthday, gender = gender)
    val status = when(port_in_request?.state) {
        5 -> PortInStatus.REVIEWING
        6 -> {
            // Reason codes are compared as strings, so state 6 with reason "2" yields REJECTED
            // carrying the 60-day message, while a missing or unlisted code gives "Rejected by
            // Server."
            val reason = when(port_in_request.execution_data?.reason) {
                "1" -> "You have an outstanding balance with your current mobile provider. Kindly settle any outstanding balance to be able to apply again."
                "2" -> "You have recently switched to another mobile provider within the last 60 days. Kindly wait for 60 days and to apply again."
                "3" -> "Your number is bound by your current mobile provider's terms and conditions (i.e. prohibitions, pending service requests,  bundled services). Please reach out to your current mobile provider for more details."
                else -> "Rejected by Server."
            }
            PortInStatus.REJECTED(reason = reason)
        }
        2 -> PortInStatus.PROGRESS
        7 -> PortInStatus.APPROVED
        else -> PortInStatus.OTHER
    }
    return PortInInfo(portInCode = portId, status = status, portInSummary = portInSummary)
}
