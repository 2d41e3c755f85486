/*
 * Names the two flows, buying a SIM and shopping, as enum constants.
 */
package ph.com.talribex.gomo.ui.shop

enum class TargetFlow {
  BUY_SIM,
  SHOP
}
