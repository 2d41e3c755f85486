/*
 * Listens for where a modifier's element is placed on screen and reports it to the caller. Each
 * time the element is placed, it builds a LayoutSlot from the element's index, a payload cast to
 * the type that the widget kind requires, and the coordinates. The slot also carries a composable
 * lambda that renders the caller's content with those coordinates.
 */
package ph.com.talribex.gomo.ui.mocreds.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import ph.com.talribex.model.mocreds.dac.ChipFilterModel
import app.offer.DacOfferItemState
import app.offer.LayoutSlot
import app.offer.WidgetType

/**
 * onGloballyPositioned can fire again when the position changes, so one element may yield several
 * slots. Any WidgetType other than the five handled returns early without calling
 * onAnchorPositioned.
 */
fun Modifier.onAbsolutePositioned(
    index: Int,
    anchorType: WidgetType,
    anchorMsg: Any,
    content: @Composable (LayoutCoordinates) -> Unit,
    onAnchorPositioned: (LayoutSlot) -> Unit
): Modifier = this
    .onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
        onAnchorPositioned(
            when (anchorType) {
                // anchorMsg must match its branch's cast, for example a List for TITLE; a wrong
                // payload throws ClassCastException inside the layout callback.
                WidgetType.TITLE -> LayoutSlot(
                    index,
                    anchorMsg as List<*>,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                // The lambda captures this pass's layoutCoordinates, so content rendered later
                // through the slot sees those coordinates, not newer ones.
                WidgetType.CARD -> LayoutSlot(
                    index,
                    anchorMsg as DacOfferItemState,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.FILTER -> LayoutSlot(
                    index,
                    anchorMsg as Int,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.CHIP -> LayoutSlot(
                    index,
                    anchorMsg as ChipFilterModel,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                WidgetType.BUTTON -> LayoutSlot(
                    index,
                    anchorMsg as String,
                    layoutCoordinates
                ) { content.invoke(layoutCoordinates) }
                else -> return@onGloballyPositioned
            }
        )
    }
