/*
 * Clips a composable's drawing to archCornerShape when passed directly to Modifier.graphicsLayer
 * as its block.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.ui.graphics.GraphicsLayerScope
import ph.com.talribex.gomo.ui.theme.archCornerShape

object ArchCornerGraphicsLayer : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.apply {
            shape = archCornerShape
            clip = true
        }
    }

}
