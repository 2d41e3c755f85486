/*
 * Draws the body of a filter bottom sheet inside a ConstraintLayout: a title with a close action,
 * a vertically scrolling column of category and sorting chips, and an Apply button placed by
 * constraints. The class is a two-argument function object that receives the Composer and change
 * flags, resets the constraint scope, creates three references and constrains the title, the body
 * and the button against them. Constraint lambdas and the Apply click action are cached in the
 * composer's remembered slots and rebuilt only when the reference or callback they capture
 * changes. After composing, it compares the scope's helpers hash code with the value taken before
 * the reset and calls onHelpersChanged when they differ.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import app.feedback.ScreenItem
import flowlayout.ChipFlowLayout
import flowlayout.HorizontalArrangement
import helpers.ColumnM
import helpers.NodeUpdaters
import app.compose.helpers.PathBuilders
import app.compose.helpers.PathSizeHelpers
import helpers.Spacers
import app.offer.WidgetType
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Holds every value the body reads; changed and dirty are packed change-flag integers from the
 * enclosing composition, shifted and masked in invoke to form flag arguments for nested calls, and
 * dirty is also passed whole to both chip contents.
 */
class ExpandBottomFiltersConstraintContent(
    val constraintScope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val onCloseBottomSheet: () -> Unit,
    val dirty: Int,
    val onApplyFilter: () -> Unit,
    val filterCategories: List<ScreenItem>,
    val selectedCategory: ScreenItem,
    val onReplaceCategoryChip: (ScreenItem) -> Unit,
    val moCredsViewModel: MoCredsViewModel,
    val filterSort: List<ScreenItem>,
    val selectedSorting: ScreenItem,
    val onReplaceSortingChip: (ScreenItem) -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, callerChanged: Int) {
        // The test is (callerChanged and 11) xor 2, so it skips only when the masked bits equal
        // exactly 2; for example callerChanged 2 gives 2 xor 2 = 0 and skips while the composer is
        // skipping, but callerChanged 3 gives 3 xor 2 = 1 and recomposes.
        if ((callerChanged and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Taken before reset so the comparison after composition can tell whether the helpers
            // registered during this pass differ from the previous ones.
            val helpersHashCode: Int = constraintScope.helpersHashCode
            // Resetting before createRefs lets each pass start creating references from the
            // beginning instead of adding to those from the last pass.
            constraintScope.reset()
            val constraintLayoutScope: ConstraintLayoutScope = constraintScope
            // Parsed as ((changed shr 3) and 0x70) or 8; for example changed 0x180 shifts to 0x30,
            // keeps 0x30 and becomes 0x38.
            val scopeChanged: Int = changed shr 3 and 0x70 or 8
            // Mark the scope as changed when no stability bits were passed in
            val scopeDirty: Int = if ((scopeChanged and 0xe) == 0) {
                scopeChanged or (if (composer.changed(constraintLayoutScope)) 4 else 2)
            } else {
                scopeChanged
            }
            if ((scopeDirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Three references are destructured: ref for the title, ref2 for the scrolling
                // body and ref3 for the Apply button.
                val refs = constraintLayoutScope.createRefs()
                val ref: ConstrainedLayoutReference = refs.component1()
                val ref2: ConstrainedLayoutReference = refs.component2()
                val ref3: ConstrainedLayoutReference = refs.component3()
                val modifier = with(constraintLayoutScope) {
                    Modifier.constrainAs(ref, ExpandBottomFilterTitleConstraint)
                }
                // The flag argument is ((dirty shr 12) and 0x70) or 6; for example dirty 0x10000
                // shifts to 0x10 and gives 0x16.
                FilterTitle(
                    "Filter",
                    onCloseBottomSheet,
                    modifier,
                    composer,
                    dirty shr 12 and 0x70 or 6,
                    0
                )
                // The group keeps this cached value in a fixed slot so rememberedValue reads back
                // the same entry on every pass.
                composer.startReplaceableGroup(511388516)
                val bodyInvalid = composer.changed(ref) or composer.changed(ref3)
                var bodyConstraint = composer.rememberedValue()
                // Composer.Empty marks the first pass, so the body constraint is built then and
                // rebuilt only when ref or ref3 changes, because it is tied to both the title and
                // the button.
                if (bodyInvalid || bodyConstraint === Composer.Empty) {
                    bodyConstraint = ExpandBottomFilterBodyConstraint(ref, ref3)
                    composer.updateRememberedValue(bodyConstraint)
                }
                composer.endReplaceableGroup()
                val modifier2 = with(constraintLayoutScope) {
                    // The remembered value comes back untyped and is cast to the constraint
                    // lambda; verticalScroll follows constrainAs, so the scroll applies within the
                    // space the constraints give the body, starting at offset 0.
                    Modifier.constrainAs(ref2, bodyConstraint as ConstrainScope.() -> Unit)
                }.verticalScroll(rememberScrollState(0, composer, 0, 1))

                // Scrollable column holding the category and sorting chips
                composer.startReplaceableGroup(-483455358)
                val top = Arrangement.Top
                val policy = ColumnM.rememberColumnPolicy(Alignment, top, composer, 0, -1323940314)
                // Density, layout direction and view configuration are read here and handed to
                // applyNodeProperties for the column's node.
                val density = composer.consume(LocalDensity)
                val direction = composer.consume(LocalLayoutDirection)
                val configuration = composer.consume(LocalViewConfiguration)
                val constructor = ComposeUiNode.Constructor
                val materializer = materializerOf(modifier2)
                // Emitting a layout node needs an Applier, and invalidApplier stops composition
                // when there isn't one.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new node is created from ComposeUiNode.Constructor; on
                // later passes the existing node in the slot table is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer = Updater<ComposeUiNode>(composer)
                PathBuilders.materialize(
                    0,
                    materializer,
                    NodeUpdaters.applyNodeProperties(
                        ComposeUiNode,
                        nodeComposer,
                        policy,
                        nodeComposer,
                        density,
                        nodeComposer,
                        direction,
                        nodeComposer,
                        configuration,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585,
                    -1163856341
                )

                Spacers.verticalSpace(10f, Modifier, composer, 6)
                // Only items whose dismissed flag is false are kept; for example three categories
                // with one dismissed yield two chips, and an empty or fully dismissed list hides
                // the whole categories section.
                val visibleCategories = ArrayList<Any>()
                for (item: Any in filterCategories) {
                    val screenItem: ScreenItem = item as ScreenItem
                    if (!screenItem.dismissed) {
                        visibleCategories.add(item)
                    }
                }

                // The group wraps the conditional section so the slots after it keep their
                // positions whether or not the categories are shown.
                composer.startReplaceableGroup(-1975718584)
                if (!visibleCategories.isEmpty()) {
                    Text(
                        "Categories",
                        Modifier.padding(bottom = Dp(8f)),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        typography.h4,
                        composer,
                        54,
                        0,
                        32764
                    )

                    // Chips fill the width with 12 dp top, 16 dp bottom and 4 dp side padding;
                    // CategoryChipsContent gets both the visible list and the full
                    // filterCategories along with the selected item and the replace callback.
                    ChipFlowLayout.flowRow(
                        Modifier.fillMaxWidth().padding(top = Dp(12f), bottom = Dp(16f)).padding(horizontal = Dp(4f)),
                        null,
                        HorizontalArrangement.Start,
                        Dp(5f),
                        null, 0f, null,
                        composableLambda(
                            composer,
                            -1407852577,
                            true,
                            CategoryChipsContent(
                                visibleCategories,
                                filterCategories,
                                selectedCategory,
                                onReplaceCategoryChip,
                                dirty,
                                moCredsViewModel
                            )
                        ),
                        composer,
                        12586374,
                        114
                    )
                }
                composer.endReplaceableGroup()
                // The sorting heading and its chips are shown on every pass, even when filterSort
                // is empty, unlike the categories section.
                Text(
                    "Sort by",
                    Modifier.padding(bottom = Dp(8f)),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    typography.h4,
                    composer,
                    54,
                    0,
                    32764
                )

                // Same layout as the category row, but SortChipsContent receives filterSort
                // unfiltered, with no dismissed check.
                ChipFlowLayout.flowRow(
                    Modifier.fillMaxWidth().padding(top = Dp(12f), bottom = Dp(16f)).padding(horizontal = Dp(4f)),
                    null,
                    HorizontalArrangement.Start,
                    Dp(5f),
                    null,
                    0f,
                    null,
                    composableLambda(
                        composer,
                        1589520986,
                        true,
                        SortChipsContent(
                            filterSort,
                            selectedSorting,
                            onReplaceSortingChip,
                            dirty
                        )
                    ),
                    composer,
                    12586374,
                    114
                )
                // Closes the column opened above; both chip sections must come before it to be
                // children of the scrolling column.
                PathSizeHelpers.endColumn(composer)

                val buttonHeight: Dp = GomoButtonHeight.MEDIUM
                composer.startReplaceableGroup(1157296644)
                val constraintRef = ref2
                // The Apply constraint captures only ref2, so it is rebuilt only when the body
                // reference changes.
                val valid = composer.changed(constraintRef)
                var rememberedValue4 = composer.rememberedValue()
                if (valid || rememberedValue4 === Composer.Empty) {
                    rememberedValue4 = ExpandBottomFilterApplyConstraint(constraintRef)
                    composer.updateRememberedValue(rememberedValue4)
                }
                composer.endReplaceableGroup()
                val applyLabel = "Apply"

                // The same applyLabel string is given here and to GradientButton, so the
                // positioned widget and the visible button text stay the same.
                val applyModifier = onAbsolutePositioned(
                    with(constraintLayoutScope) {
                        Modifier.constrainAs(ref3, rememberedValue4 as ConstrainScope.() -> Unit)
                    },
                    4,
                    WidgetType.BUTTON,
                    applyLabel,
                    `ComposableSingletons$ExpandBottomFiltersKt`.`lambda-1`,
                    ExpandBottomFilterApplyClick(moCredsViewModel)
                )
                // The click wrapper is keyed on onApplyFilter, so GradientButton keeps the same
                // action instance across passes until a different callback arrives.
                composer.startReplaceableGroup(1157296644)
                val applyChanged = composer.changed(onApplyFilter)
                var onApplyClick = composer.rememberedValue()
                if (applyChanged || onApplyClick === Composer.Empty) {
                    onApplyClick = ExpandBottomFilterApplyAction(onApplyFilter)
                    composer.updateRememberedValue(onApplyClick)
                }
                composer.endReplaceableGroup()
                GradientButton(
                    applyLabel,
                    applyModifier,
                    buttonHeight,
                    onApplyClick as () -> Unit,
                    false,
                    null,
                    composer,
                    390,
                    48
                )
            }
            // Runs after the inner block whether it recomposed or skipped, so a change in the
            // helpers hash code during this pass always reaches onHelpersChanged.
            if (constraintScope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
