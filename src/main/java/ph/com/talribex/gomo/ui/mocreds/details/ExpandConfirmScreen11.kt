/*
 * Composes a top-arranged column that holds the agreement row and the confirm area, and writes the
 * confirm area's measured size into bottomSize. invoke opens a layout node, then builds three
 * callbacks that all call expandConfirmScreenHandleEyeGuideClicked with onEyeGuideFinished and
 * guideCaseState. Each callback is kept in the composer's remembered slots and reused until one of
 * those inputs changes. The group and node start/end calls are strictly nested and must stay
 * balanced in this order.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.compose.helpers.ComposeHelpers2
import app.compose.helpers.ComposeSupport
import app.compose.helpers.DynamicLinkComponent
import helpers.Materializers
import helpers.PaddingSupport
import app.offer.OfferSelectionState

internal class ExpandConfirmScreen11(
        guideCaseState: MutableState<OfferSelectionState>,
        onEyeGuideFinished: () -> Unit,
        dirty: Int,
        bottomSize: MutableState<IntSize>
) : (LayoutCoordinates, Composer, Int) -> Unit {
    /**
     * Passed to each of the three callbacks and used as one of their remember keys.
     */
    val guideCaseState = guideCaseState

    val onEyeGuideFinished = onEyeGuideFinished

    val dirty = dirty

    /**
     * Receives the confirm area's size, and is the only key for the remembered size callback.
     */
    val bottomSize = bottomSize

    @OptIn(InternalComposeApi::class)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(it: LayoutCoordinates, composer: Composer, changed: Int) {
        // Trace markers are emitted only while a trace is active, and the end call at the bottom
        // has the same guard, so the two calls pair up.
        if (isTraceInProgress()) {
            traceEventStart(-838801480, changed, -1,
                    "ph.com.talribex.gomo.ui.mocreds.details.ExpandConfirmScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExpandConfirmScreen.kt:585)")
        }
        composer.startReplaceableGroup(-483455358)
        val modifier = Modifier
        val verticalArrangement = Arrangement.Top
        // Top arrangement stacks children from the top in call order, so AgreeCheckUi sits above
        // ConfirmUi.
        val measurePolicy = ComposeSupport.rememberColumnPolicy(Alignment,
                verticalArrangement, composer, 0, -1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val nodeCompanion = ComposeUiNode.Companion
        val factory = nodeCompanion.Constructor
        val materialized = materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion the node is built from the factory; on recomposition the existing
        // node is reused, so its state is kept.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater = Updater<ComposeUiNode>(composer)
        // Applies the column policy and the density, layout direction and view configuration read
        // above to the node, together with the materialized modifier.
        Materializers.materialize(0, materialized,
                ComposeHelpers2.setupNodeUpdater(nodeCompanion, updater, measurePolicy, updater, density, updater,
                        layoutDirection, updater, viewConfiguration, composer, composer),
                composer, 2058660585, -1163856341)

        val padHorizontal1dp = PaddingSupport.rememberPaddingModifier(20.dp,
                modifier, 0.0f, 2, null, composer, 511388516)
        // The non-short-circuit or makes both changed calls run every time, so each key's slot is
        // checked and recorded; with ||, a true first result would skip the second call.
        val invalid = composer.changed(guideCaseState) or composer.changed(onEyeGuideFinished)
        var onCheckedChange = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition; otherwise
        // the stored instance is reused, so AgreeCheckUi gets the same callback reference.
        if (invalid || onCheckedChange == Composer.Empty) {
            onCheckedChange = ExpandConfirmScreenLambda11Lambda1(onEyeGuideFinished, guideCaseState)
            composer.updateRememberedValue(onCheckedChange)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(511388516)
        val invalid2 = composer.changed(guideCaseState) or composer.changed(onEyeGuideFinished)
        var onAgreeClick = composer.rememberedValue()
        if (invalid2 || onAgreeClick == Composer.Empty) {
            onAgreeClick = ExpandConfirmScreenLambda11Lambda2(onEyeGuideFinished, guideCaseState)
            composer.updateRememberedValue(onAgreeClick)
        }
        composer.endReplaceableGroup()
        // Remembered values come back as Any?, which is why the casts are needed; checked is
        // passed as a fixed true.
        @Suppress("UNCHECKED_CAST")
        AgreeCheckUi(
                true,
                padHorizontal1dp, onCheckedChange as (Boolean) -> Unit, onAgreeClick as () -> Unit,
                composer, 54, 0)
        // The confirm area is full width and 122.dp tall, with 30.dp of top padding, and is then
        // wrapped by applyPadding with 20.dp.
        val padVertical = DynamicLinkComponent.applyPadding(
                20.dp,
                Modifier
                        .fillMaxWidth()
                        .height(122.dp)
                        .padding(top = 30.dp),
                0.0f, 2, null, composer, 1157296644)
        val invalid3 = composer.changed(bottomSize)
        var bottomSizeBlock = composer.rememberedValue()
        if (invalid3 || bottomSizeBlock == Composer.Empty) {
            bottomSizeBlock = BottomSizeLambda(bottomSize)
            composer.updateRememberedValue(bottomSizeBlock)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val removeExtra = padVertical.onGloballyPositioned(bottomSizeBlock as (LayoutCoordinates) -> Unit)
        composer.startReplaceableGroup(511388516)
        val invalid6 = composer.changed(guideCaseState) or composer.changed(onEyeGuideFinished)
        var onConfirmClick = composer.rememberedValue()
        if (invalid6 || onConfirmClick == Composer.Empty) {
            onConfirmClick = ExpandConfirmScreenLambda11Lambda3(onEyeGuideFinished, guideCaseState)
            composer.updateRememberedValue(onConfirmClick)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ConfirmUi(removeExtra, onConfirmClick as () -> Unit, composer, 0, 0)
        // These closing calls balance the groups and the node opened earlier in invoke, and each
        // start must keep its matching end in the same nesting order.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
