package ph.com.talribex.gomo.ui.home

/**
 * Top-level constant, readable without a HomeViewModel instance.
 */
const val PH = "PH"
