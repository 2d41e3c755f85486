/*
 * Layout callback that records the notification element's position as guide step 1 in the shared
 * eye-guide map. Each time layout reports new coordinates, the earlier step 1 entry with sub-index
 * 0 is replaced by a new GuideCaseInfo. Its content draws a curve icon at the element's root
 * offset and sizes the icon to the element, so the overlay sits on top of the notification.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.datetime.removeBySubIndex
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

class NotificationGuideCallback(private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>): (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {

        // The entry is added only when key 1 already holds a list; otherwise this call does
        // nothing. Each invocation replaces the earlier entry, so layout passes pile up no copies.
        eyeGuideMap[1]?.removeBySubIndex(0)
        // The content lambda captures these coordinates and reads their offsets and size only when
        // it is composed, using the density at that point.
        eyeGuideMap[1]?.add(
            GuideCaseInfo(
                index = 1,
                label = "notification",
                subIndex = 0,
                contentTextId = R.string.text_guide_1,
                coordinate = layoutCoordinates,
                content = {
                    val offsetY = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                    val offsetX = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                    val componentHeight = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                    val componentWidth = layoutCoordinates.getDpWidth(LocalDensity.current)

                    if (offsetX >= 0.dp && offsetY >= 0.dp) {


                        // Nothing is drawn when either root offset is negative, for example when
                        // the element is partly off-screen.
                        ConstraintLayout(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // Only two references are used; the text reference is created but
                            // nothing is constrained to it.
                            createRefs().let { (text, guide) ->
                                Icon(
                                    painter = painterResource(id = R.drawable.curve_bottom),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .constrainAs(guide) {
                                            // Offsetting from the parent's start and top by the
                                            // element's root position places the icon over the
                                            // element, assuming the guide is drawn in a
                                            // full-screen layout.
                                            start.linkTo(parent.start, offsetX)
                                            top.linkTo(parent.top, offsetY)
                                        }
                                        .size(componentWidth, componentHeight),
                                    tint = Color.Unspecified,
                                )
                            }
                        }


                    }
                })
        )
    }

}
