/*
 * Four float edges of a view's bounds, each defaulting to zero.
 */
package ph.com.talribex.gomo.ui.eye_guide

data class ShowViewLocation(
    val viewLeft: Float = 0f,
    val viewTop: Float = 0f,
    val viewRight: Float = 0f,
    val viewBottom: Float = 0f
)
