/*
 * Defines four click kinds as plain enum constants that carry no data.
 */
package ph.com.talribex.gomo.ui.scr

enum class ClickType {
    SUBMIT,
    NEXT,
    REVIEW,
    PREVIOUS,
}
