/*
 * Scales, lifts and fades a pager page according to its distance from the current scroll position.
 * Distance is clamped to 0..1 and fed as 1 minus that distance into three interpolations. For
 * example, with currentPage 2, page 3 and offset 0.5, the distance is 0.5, giving scale 0.8,
 * translationY -30 and alpha 0.75; pages a full page or more away get 0.6, -60 and 0.5.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue
import com.google.accompanist.pager.PagerScope

private class DashboardPagerGraphicsLayerAction(
    private val horizontalPager: PagerScope,
    private val page: Int
): (GraphicsLayerScope) -> Unit{
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val pageDiff = (horizontalPager.currentPage - page).toFloat()
        val pageOffset = (pageDiff + horizontalPager.currentPageOffset).absoluteValue

        val scale = lerp(
            start = 0.6f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        )

        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale

        val translationY = lerp(
            start = -60f,
            stop = 0f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        )

        graphicsLayer.translationY = translationY

        val opacity = lerp(
            start = 0.5f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        )

        graphicsLayer.alpha = opacity
    }
}
