/*
 * Serializable result of a port-in lookup: its code, status and an optional applicant summary.
 */
package ph.com.talribex.model.porting.domain

import java.io.Serializable

data class PortInInfo(
    val portInCode: String,
    val status: PortInStatus,
    val portInSummary: PortInSummary? = null
): Serializable
