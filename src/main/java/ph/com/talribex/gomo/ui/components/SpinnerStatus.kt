/*
 * Open state of a GoMoSpinner; COLLAPSE differs from DEFAULT only in label colour.
 */
package ph.com.talribex.gomo.ui.components

enum class SpinnerStatus {
    DEFAULT,
    EXPAND,
    COLLAPSE
}
