/*
 * Lists the placements a guide element can take relative to its target.
 */
package ph.com.talribex.gomo.ui.eye_guide

enum class GuideDirection{
    BOTTOM_CENTER,
    TOP_CENTER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    RIGHT,
}
