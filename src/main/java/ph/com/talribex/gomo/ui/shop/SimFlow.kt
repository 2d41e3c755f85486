/*
 * Lists the two SIM flows: buy only, or buy and port.
 */
package ph.com.talribex.gomo.ui.shop

enum class SimFlow {
    BUY_ONLY,
    BUY_AND_PORTING
}
