package config

/**
 * Switches for features the account menu can hide.
 */
object FeatureFlags {
    /** Shows "Switch to ..." (port-in apply and status) in the account menu. */
    const val isPortInEnabled = true
}
