/*
 * Holds one optional enable flag, where null stays distinct from an explicit true or false.
 */
package ph.com.talribex.gomo.ui.manager

data class PriladexConfig(val enable: Boolean? = null)
