package ph.com.talribex.gomo.ui.mocreds.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import modelstate.ChipFilter
import offer.DacOfferItem
import app.offer.LayoutSlot
import app.offer.WidgetType

/**
 * Reports a LayoutSlot each time this element is globally positioned, so the callback can fire
 * repeatedly as layout changes. Widget types without a branch report nothing.
 */
fun Modifier.onAbsolutePositioned(
    index: Int,
    anchorType: WidgetType,
    anchorMsg: Any,
    content: @Composable LayoutCoordinates.() -> Unit,
    onAnchorPositioned: (LayoutSlot) -> Unit
): Modifier = this
    .onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
        onAnchorPositioned(
            when (anchorType) {
                // anchorMsg must have the type its branch casts to, or a ClassCastException is
                // thrown. Each slot's content runs against the coordinates captured in this pass.
                WidgetType.GIVE_A_WAY_BANNER -> LayoutSlot(
                    index,
                    anchorMsg as List<*>,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.MISSION -> LayoutSlot(
                    index,
                    anchorMsg as DacOfferItem,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.RECOMMENDED -> LayoutSlot(
                    index,
                    anchorMsg as Int,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.ADD_ONS -> LayoutSlot(
                    index,
                    anchorMsg as ChipFilter,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.CREATE_YOUR_WISHLIST -> LayoutSlot(
                    index,
                    anchorMsg as String,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                else -> return@onGloballyPositioned
            }
        )
    }
