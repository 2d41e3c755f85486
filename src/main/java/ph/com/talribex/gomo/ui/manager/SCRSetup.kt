/*
 * Holds a skip flag and a Long termination date, both nullable with defaults.
 */
package ph.com.talribex.gomo.ui.manager

data class SCRSetup(
    val isSkip: Boolean? = false,
    val terminationDate: Long? = 0L
)
