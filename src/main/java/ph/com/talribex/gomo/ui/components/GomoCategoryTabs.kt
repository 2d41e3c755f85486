/*
 * Draws a fixed-height bar that can show a filter button on the left, followed by a horizontally
 * scrolling strip of category tabs. The caller owns all state: selectedTabIndex picks which tab is
 * highlighted and how the filter button looks, and the callbacks report taps back. A value of -1
 * means no tab is selected, so the filter button is drawn as a gradient pill. Any other value
 * shows a plain filter icon and draws the matching tab as a GradientButton. When
 * onAnchorFilterPositioned is supplied, the filter icon reports its on-screen slot through
 * onAbsolutePositioned.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import app.offer.LayoutSlot
import app.offer.WidgetType

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * Opts into ExperimentalFoundationApi because bringIntoViewRequester is used on the selected tab.
 */
@ExperimentalFoundationApi
@Composable
fun GomoCategoryTabs(
    selectedTabIndex: Int,
    categoryTabs: List<String>,
    modifier: Modifier = Modifier,
    bringIntoSelectedViewRequester: BringIntoViewRequester? = null,
    showOption: Boolean = true,
    onToggleCategory: (Int) -> Unit = {},
    onClickListener: () -> Unit = {},
    onAnchorFilterPositioned: ((LayoutSlot) -> Unit)? = null
) {
    // The filter box below is also 50dp wide, so the filter area is square within this 50dp row.
    Row(
        modifier = modifier
            .height(50.dp)
            .background(GomoTheme.colors.uiBackground),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showOption is false, both the filter box and its 20dp spacer are skipped, and the
        // tab strip starts at the left edge.
        if (showOption) {
            Box(
                modifier = Modifier
                    .width(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // For example, with selectedTabIndex 0 the first tab is highlighted and the filter
                // icon is plain. With -1 no tab can match, because forEachIndexed starts at 0, so
                // only the filter pill stands out.
                if (selectedTabIndex == -1){
                    // Clipping comes before the gradient and the click handler, so both the
                    // gradient and the ripple stay inside the rounded shape. The 35dp height
                    // leaves vertical margin inside the 50dp row.
                    Surface(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .offsetGradientBackground(
                                colors = GomoTheme.colors.gradientPinkPurple
                            )
                            .clickable(
                                role = Role.Button,
                                onClick = onClickListener)
                            .height(35.dp),
                        shape = RoundedCornerShape(50),
                        color = Color.Transparent,
                        content = {
                            Image(modifier = if (onAnchorFilterPositioned != null) {
                                // Both modifier branches keep the same padding and fill. The icon
                                // therefore lays out identically whether or not its position is
                                // reported to onAnchorFilterPositioned.
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxSize()
                                    .onAbsolutePositioned(
                                        index = 2,
                                        anchorType = WidgetType.FILTER,
                                        anchorMsg = R.drawable.ic_filter,
                                        content = {
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_filter),
                                                contentDescription = null
                                            )
                                        },
                                        onAnchorPositioned = onAnchorFilterPositioned,
                                    )
                            } else {
                                // With no anchor callback, the tinted icon is drawn without
                                // position reporting.
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxSize()
                            },  painter = painterResource(id = R.drawable.ic_filter) , contentDescription = null,
                                contentScale = ContentScale.Inside,
                                colorFilter = ColorFilter.tint(white))
                        }
                    )
                }else{
                    // In this branch the icon is drawn untinted, with no padding, on a default
                    // Surface. Both the Surface and the Image call onClickListener.
                    Surface(
                        modifier = Modifier
                            .clickable { onClickListener() }
                        ,
                        content = {
                            Image(modifier = if (onAnchorFilterPositioned != null) {
                                // Position reporting here uses the same arguments as the gradient
                                // branch, so the anchor callback still fires when a tab is
                                // selected.
                                Modifier
                                    .clickable { onClickListener() }
                                    .onAbsolutePositioned(
                                        index = 2,
                                        anchorType = WidgetType.FILTER,
                                        anchorMsg = R.drawable.ic_filter,
                                        content = {
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_filter),
                                                contentDescription = null
                                            )
                                        },
                                        onAnchorPositioned = onAnchorFilterPositioned,
                                    )
                            } else {
                                // With no anchor callback, only the click handler is attached to
                                // the icon.
                                Modifier
                                    .clickable { onClickListener() }
                            }
                                ,painter = painterResource(id = R.drawable.ic_filter) , contentDescription = null,)
                        }
                    )
                }


            }
            // This gap separates the filter area from the tabs and exists only when showOption is
            // true.
            Spacer(modifier = Modifier.width(20.dp))
        }
        // weight(1f) gives the strip all remaining width after the filter area. horizontalScroll
        // lets the tabs overflow that width.
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
            content = {
                var modifier = Modifier.padding(
                    end = 30.dp
                )
                if (bringIntoSelectedViewRequester != null) {
                    // This shared modifier is passed only to the selected GradientButton. A caller
                    // that triggers the requester therefore scrolls the highlighted tab into view.
                    // Unselected tabs build their own modifier.
                    modifier =
                        modifier.bringIntoViewRequester(bringIntoSelectedViewRequester)
                }
                categoryTabs.forEachIndexed { index, category ->

                    if (selectedTabIndex == index){
                        // The empty onClick means tapping the already selected tab does nothing.
                        // Selection changes only come from unselected tabs.
                        GradientButton(
                            modifier = modifier,
                            height = GomoButtonHeight.LOW,
                            text = category,
                            onClick = { }
                        )
                    }else{
                        // The strip aligns children to the top, so each unselected tab centers
                        // itself. Its 30dp end padding sits inside the clickable area, so tapping
                        // that gap also calls onToggleCategory with this tab's position in
                        // categoryTabs.
                        Surface(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    onClick = { onToggleCategory(index) })
                                .padding(end = 30.dp),
                            content = { Text(text = category, style = typography.button) },
                        )
                    }

                    // This 10dp spacer follows every tab, including the last one.
                    Spacer(modifier = Modifier.width(10.dp))


                }
            }
        )
    }

}
