/*
 * Closed, serializable set of port-in states; only REJECTED carries data, a reason string, which
 * is why it alone is a data class.
 */
package ph.com.talribex.model.porting.domain

import java.io.Serializable

sealed class PortInStatus: Serializable {
    object PROGRESS: PortInStatus()
    object REVIEWING: PortInStatus()
    data class REJECTED(val reason: String): PortInStatus()
    object APPROVED: PortInStatus()
    object OTHER: PortInStatus()
}
