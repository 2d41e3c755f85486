/*
 * Builds the mall filter bottom sheet: a title row with a close icon, a category chip section, a
 * sort heading with sort chips, and a full-width Apply button, all stacked in a ConstraintLayout
 * capped at three quarters of the screen height. No selection state is held here. The caller
 * passes in the current category and sort items, and gets chip taps back through the replace
 * callbacks, the close icon through onCloseBottomSheet and the button through onApplyFilter. The
 * first shown category chip and the Apply button also report their on-screen position to the view
 * model's onGuideCaseAdd.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.Grey100
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography

import app.feedback.ScreenItem
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.offer.WidgetType
import flow.ChipFlowLayout
import ph.com.talribex.gomo.ui.components.FilterChip
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned
import ph.com.talribex.model.mocreds.dac.ChipFilterModel

@Composable
fun ExpandBottomFilter(
    moCredsViewModel: MoCredsViewModel,
    filterCategories: List<ScreenItem>,
    filterSort: List<ScreenItem>,
    selectedCategory: ScreenItem,
    selectedSorting: ScreenItem,
    onCloseBottomSheet: () -> Unit,
    onReplaceCategoryChip: (ScreenItem) -> Unit,
    onReplaceSortingChip: (ScreenItem) -> Unit,
    onApplyFilter: () -> Unit
) {
    val height = LocalConfiguration.current.screenHeightDp

    // The sheet grows with its content up to 75% of the screen height, so on an 800 dp tall screen
    // it stops at 600 dp.
    BottomSheetSurface(
        modifier = Modifier
            .heightIn(max = (height * 0.75).dp),
        content = {
            ConstraintLayout(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)) {
                // The three references tie the vertical positions of the title, the middle column
                // and the button to each other.
                val (title, content, bottomBtn) = createRefs()

                FilterTitle(title = stringResource(R.string.brand_show_categories), onCloseBottomSheet = onCloseBottomSheet, modifier = Modifier.constrainAs(title){
                    top.linkTo(parent.top, margin = 20.dp)
                })

                // Filter options fill the space between the title and the apply button
                Column(modifier = Modifier.constrainAs(content){
                    top.linkTo(title.bottom)
                    bottom.linkTo(bottomBtn.top, margin = 15.dp)
                    // fillToConstraints makes the column exactly as tall as the gap between the
                    // title's bottom and the button's top, minus 15 dp, so the button stays
                    // anchored to the bottom however many chips there are.
                    this.height = Dimension.fillToConstraints
                }) {
                    // When every category is dismissed, CategoriesFilter draws nothing, and the
                    // divider and sort section move to the top of the column.
                    CategoriesFilter(moCredsViewModel, filterCategories, modifier = Modifier, selectedCategory = selectedCategory, onChangeCategory = onReplaceCategoryChip)

                    Divider(color = Grey100, modifier = Modifier
                        .padding(bottom = 10.dp, top = 10.dp))

                    // DacSort draws only the "Sort by" heading; the sort chips come from
                    // SortCategories below.
                    DacSort(filterCategories, modifier = Modifier
                        .padding(bottom = 10.dp, top = 10.dp))

                    SortCategories(
                        modifier = Modifier
                            .padding(bottom = 10.dp, top = 10.dp),
                        sort = filterSort,
                        selectedSort = selectedSorting,
                        onReplace = onReplaceSortingChip
                    )

                }

                // The button reads no selection itself: chip taps have already gone through the
                // replace callbacks, and onApplyFilter only signals that the user is done.
                Button(
                    shape = RoundedCornerShape(40.dp),
                    onClick = onApplyFilter,
                    // The Apply button is the offer-list tour's last step.
                    modifier = Modifier.fillMaxWidth()
                        .onAbsolutePositioned(4, WidgetType.BUTTON, "Apply", expandBottomFiltersApplyButton, moCredsViewModel::onGuideCaseAdd)
                        .constrainAs(bottomBtn){
                            // This 30 dp gap to the sheet's bottom, together with the 15 dp margin
                            // above the button, sets the spacing around the Apply button.
                            bottom.linkTo(parent.bottom, margin = 30.dp)
                            width = Dimension.fillToConstraints
                        }
                    ) {
                    Text(
                        text = stringResource(id = R.string.apply),
                        style = typography.body1.copy(color = Color.White, fontSize = 14.sp),
                        modifier = Modifier.padding(vertical = 8.dp, horizontal = 24.dp)
                    )
                }
        }
        }
    )
}

@Preview
@Composable
fun ExpandBottomDacFilterPreview() {
    GomoTheme {
    }
}

@Composable
fun FilterTitle(
    title: String,
    onCloseBottomSheet: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the title to the start and the close icon to the far end, and
    // Alignment.Top keeps the icon level with the top of the title.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            title,
            modifier = Modifier.padding(bottom = 8.dp),
            style = typography.h3
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_round_close), contentDescription = null,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clickable {
                    // The sheet does not hide itself; closing depends entirely on what the caller
                    // does in onCloseBottomSheet.
                    onCloseBottomSheet()
                },
            tint = red
        )
    }
}

/**
 * The categories not dismissed, as chips; the first one is the offer-list tour's category step.
 * Written from ExpandBottomFilter's call (the compiled sheet, ExpandBottomFiltersConstraintContent,
 * shows the same heading and chips).
 */
@Composable
private fun CategoriesFilter(
    moCredsViewModel: MoCredsViewModel,
    filterCategories: List<ScreenItem>,
    modifier: Modifier = Modifier,
    selectedCategory: ScreenItem,
    onChangeCategory: (ScreenItem) -> Unit
) {
    // Dismissed items are dropped before indexing, so the tour step lands on the first
    // non-dismissed category: with A dismissed, then B and C, B is index 0.
    val shown = filterCategories.filter { !it.dismissed }
    // With no category left to show, neither the heading nor the chip row is drawn.
    if (shown.isEmpty()) return
    Column(modifier = modifier) {
        Text("Categories", modifier = Modifier.padding(bottom = 8.dp), style = typography.h4)
        ChipFlowLayout(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp).padding(horizontal = 4.dp), horizontalSpacing = 5.dp) {
            shown.forEachIndexed { index, chip ->
                FilterChip(
                    chip, selectedCategory,
                    modifier = if (index != 0) Modifier else Modifier.onAbsolutePositioned(
                        3, WidgetType.CHIP, ChipFilterModel(chip.name),
                        { coordinates ->
                            val density = LocalDensity.current
                            // Once the coordinates are attached, this draws a copy of the chip
                            // whose onSelected does nothing, offset by the chip's root position.
                            // Negative offsets are clamped, so a root X of -12 dp becomes 0 dp,
                            // because padding cannot be negative.
                            if (coordinates.isAttached) FilterChip(
                                chip, selectedCategory, onSelected = {},
                                modifier = Modifier.padding(start = coordinates.getDpFromRootX(density).coerceAtLeast(0.dp), top = coordinates.getDpFromRootY(density).coerceAtLeast(0.dp))
                            )
                        },
                        moCredsViewModel::onGuideCaseAdd
                    ),
                    onSelected = onChangeCategory
                )
            }
        }
    }
}

/** The sort heading. */
@Composable
private fun DacSort(filterCategories: List<ScreenItem>, modifier: Modifier = Modifier) {
    Text("Sort by", modifier = modifier, style = typography.h4)
}

/** The sort options as chips. */
@Composable
private fun SortCategories(modifier: Modifier = Modifier, sort: List<ScreenItem>, selectedSort: ScreenItem, onReplace: (ScreenItem) -> Unit) {
    // Chips wrap onto new lines as needed, with 5 dp between neighbours in a row.
    ChipFlowLayout(modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalSpacing = 5.dp) {
        // Each chip receives the current sort selection and reports taps to onReplace.
        sort.forEach { FilterChip(it, selectedSort, onSelected = onReplace) }
    }
}
