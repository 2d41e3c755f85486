/*
 * Closed, serializable set of three data-free porting states, each a singleton object.
 */
package ph.com.talribex.model.porting.domain

import java.io.Serializable

sealed class PortingStatus: Serializable {
    object EXPIRED : PortingStatus()
    object STARTED : PortingStatus()
    object FAILED : PortingStatus()
}
