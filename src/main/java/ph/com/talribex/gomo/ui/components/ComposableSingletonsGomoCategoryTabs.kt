/*
 * Holds two composable lambdas that each draw the same tab-shadow drawable at a position taken
 * from the LayoutCoordinates passed in. Each lambda reads the coordinates' root-relative Y and X,
 * converts them to dp with the current LocalDensity, and applies them as an offset to the Image.
 * The result is that the shadow is placed relative to the root layout rather than to its parent.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import ph.com.talribex.gomo.R

object ComposableSingletonsGomoCategoryTabs {
    /**
     * LocalDensity is read once per axis; both reads give the same composition value. A detached
     * coordinates object yields 0.dp on both axes.
     */
    @kotlin.jvm.JvmField
    public val lambda_1: @Composable (LayoutCoordinates) -> Unit = { layoutCoordinates: LayoutCoordinates ->
        // The shadow follows the tab's position once it is attached; before that it stays at the origin.
        val density = LocalDensity.current
        val y = if (layoutCoordinates.isAttached) layoutCoordinates.getDpFromRootY(density) else 0.dp
        val density1 = LocalDensity.current
        val x = if (layoutCoordinates.isAttached) layoutCoordinates.getDpFromRootX(density1) else 0.dp
        Image(
            painterResource(id = R.drawable.img_tab_shadow),
            contentDescription = null,
            modifier = Modifier.offset(x = x, y = y),
            contentScale = ContentScale.Inside
        )
    }

    /**
     * This has the same body as lambda_1 but is a separate field, so editing one lambda leaves the
     * other unchanged.
     */
    @kotlin.jvm.JvmField
    public val lambda_2: @Composable (LayoutCoordinates) -> Unit = { layoutCoordinates: LayoutCoordinates ->
        // The shadow follows the tab's position once it is attached; before that it stays at the origin.
        val density = LocalDensity.current
        val y = if (layoutCoordinates.isAttached) layoutCoordinates.getDpFromRootY(density) else 0.dp
        val density1 = LocalDensity.current
        val x = if (layoutCoordinates.isAttached) layoutCoordinates.getDpFromRootX(density1) else 0.dp
        Image(
            painterResource(id = R.drawable.img_tab_shadow),
            contentDescription = null,
            modifier = Modifier.offset(x = x, y = y),
            contentScale = ContentScale.Inside
        )
    }
}
