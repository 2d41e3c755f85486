/*
 * Renders a banner carousel with dot indicators and registers each on-screen piece in a shared
 * guide map, so an overlay can redraw that piece in place. With no banners it shows a static
 * drawable. Otherwise an accompanist pager with Int.MAX_VALUE pages picks each item by page modulo
 * list size, which makes it loop without end, and a LaunchedEffect advances it every timeMillis.
 * Every layout pass of the image and of each dot adds a GuideCaseInfo to eyeGuideMap[6], after
 * removing the earlier entry, so the map keeps the newest coordinates. Each entry's content lambda
 * re-reads those coordinates and draws a copy of the element at the same root position.
 */
package ph.com.talribex.gomo.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.white
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.datetime.DensityUtils.getCurrentWindowWidth
import app.datetime.removeBySubIndex

/**
 * One banner: the image to show and the link a tap opens.
 */
data class BannerData(val imageUrl: String, val linkUrl: String)

/**
 * Shows a placeholder when list is null or empty, else an auto-advancing looping pager with one
 * indicator dot per banner. onClick receives the linkUrl of the item on the current page. Guide
 * entries go only into the list stored at key 6, so nothing is registered when the map has no such
 * key.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Banner(
    list: List<BannerData>?,
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    modifier: Modifier = Modifier,
    timeMillis: Long = 3000L,
    @DrawableRes loadImage: Int = R.drawable.rectangle_97,
    onClick: (String) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null list and an empty one both take this branch, so the pager branch below never
        // divides by a zero list.size.
        if (list.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = loadImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .clip(cardShape10)
                    .onGloballyPositioned { layoutCoordinates ->
                        eyeGuideMap[6]?.removeBySubIndex(0)
                        // removeBySubIndex(0) runs first, with the same sub index 0 that the new
                        // entry carries, because onGloballyPositioned fires on every layout change
                        // and a plain add would keep appending entries.
                        eyeGuideMap[6]?.add(
                            GuideCaseInfo(
                                6,
                                "banner",
                                0,
                                R.string.eye_guide_banner_0,
                                layoutCoordinates,
                                content = {
                                    val rootTop = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                                    val rootStart = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                                    val width = layoutCoordinates.getDpWidth(LocalDensity.current)
                                    val height = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                                    if (rootStart < 0.dp || rootTop < 0.dp) {
                                        // Leaves the guide content empty when the element's root
                                        // position is above or left of the origin, so the margins
                                        // passed below are never negative.
                                        return@GuideCaseInfo
                                    }
                                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                                        val (clearMask, image) = createRefs()
                                        // The copy reuses the same drawable at the measured width
                                        // and height, and its start and top margins equal the
                                        // original's root offsets, so it lands on the original's
                                        // spot relative to this layout's origin.
                                        Image(
                                            painter = painterResource(loadImage),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .constrainAs(image) {
                                                    start.linkTo(
                                                        parent.start,
                                                        rootStart
                                                    )
                                                    top.linkTo(
                                                        parent.top,
                                                        rootTop
                                                    )
                                                }
                                                .size(width, height)
                                                .clip(cardShape10),
                                            contentScale = ContentScale.FillWidth,
                                        )
                                    }
                                },
                                true))
                    },
                contentScale = ContentScale.Crop
            )
        } else {
            // Pager state starts at page 0. The counter below only serves as a restart key, and
            // its value is never shown.
            val pagerState = rememberPagerState()
            var currentAutoCount by remember {
                mutableStateOf(0L)
            }
            // Each increment changes the key of the LaunchedEffect below, which cancels the
            // running block and starts a new one, so one call schedules exactly one further
            // automatic step.
            fun increaseCurrentCount() {
                currentAutoCount++
                if (currentAutoCount > Long.MAX_VALUE) {
                    currentAutoCount = 0L
                }
            }

            // One run waits timeMillis, moves one page, then bumps the counter, which restarts
            // this effect, and that chain forms the timer loop. With the default 3000 ms the pager
            // advances about every three seconds plus the scroll animation time.
            LaunchedEffect(currentAutoCount) {
                // While the pager reports no pages, only the first run (counter 0) waits and bumps
                // once to retry. At counter 1 with still no pages, the block returns without
                // bumping, so automatic scrolling stops from then on.
                if (pagerState.pageCount <= 0) {
                    if (currentAutoCount == 0L) {
                        delay(timeMillis)
                        increaseCurrentCount()
                    }
                    return@LaunchedEffect
                }
                delay(timeMillis)
                try {
                    // Int.MAX_VALUE - 1 is the last page index, so from there the pager jumps back
                    // to page 0 instead of asking for a page past the end.
                    if (pagerState.currentPage == Int.MAX_VALUE - 1) {
                        pagerState.animateScrollToPage(0)
                    } else {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                } catch (e: Exception) {
                    // a failed scroll still counts as one automatic step
                }
                // The bump comes after the scroll call returns, so the next delay is measured from
                // the end of the animation, not from its start.
                increaseCurrentCount()
            }
            // Pages map to banners by page % list.size. With three banners, pages 0, 3 and 6 all
            // show the first one, and page 4 shows list[1].
            HorizontalPager(
                modifier = Modifier
                    .clickable {
                        // Uses the same modulo as the page content, so the link always belongs to
                        // the image on the current page.
                        onClick(list[pagerState.currentPage % list.size].linkUrl)
                    }
                    .fillMaxWidth(),
                state = pagerState,
                itemSpacing = 20.dp,
                contentPadding = PaddingValues(0.dp),
                count = Int.MAX_VALUE
            ) { page ->
                val width = getCurrentWindowWidth()
                // The window width is converted with toDp as a pixel value, and the 40 dp removed
                // equals the 20 dp horizontal padding on both sides. For a 400 dp window, (400 -
                // 40) / 2.09 gives about 172 dp of height.
                val height =
                    ((LocalDensity.current.run { width.toDp() } - 40.dp).value / 2.09).dp // 该数值与 UI 所用图片高宽比有关，图片比例发生变化，本值也要改变
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .padding(horizontal = 20.dp)
                ) {
                    GoMoImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(cardShape10)
                            .onGloballyPositioned { layoutCoordinates ->
                                if (page != pagerState.currentPage) return@onGloballyPositioned
                                // Pages other than the current one can also lay out, and the early
                                // return above lets only the current page replace the sub index 0
                                // entry. Without it, a neighbouring page could overwrite the
                                // visible banner's coordinates.
                                eyeGuideMap[6]?.removeBySubIndex(0)
                                eyeGuideMap[6]?.add(
                                    GuideCaseInfo(
                                        6,
                                        "banner",
                                        0,
                                        R.string.eye_guide_banner_0,
                                        layoutCoordinates,
                                        content = {
                                            val rootTop = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                                            val rootStart = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                                            val h = with(LocalDensity.current) {
                                                layoutCoordinates.size.height.toDp()
                                            }
                                            val w = layoutCoordinates.getDpWidth(LocalDensity.current)
                                            if (rootStart < 0.dp || rootTop < 0.dp) {
                                                return@GuideCaseInfo
                                            }

                                            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                                                val (clearMask, image) = createRefs()
                                                // The guide copy loads the same item URL with a
                                                // different placeholder drawable, at the measured w
                                                // and h and at the original's root offsets.
                                                GoMoImage(
                                                    modifier = Modifier
                                                        .constrainAs(image) {
                                                            start.linkTo(
                                                                parent.start,
                                                                rootStart
                                                            )
                                                            top.linkTo(
                                                                parent.top,
                                                                rootTop
                                                            )
                                                        }
                                                        .size(
                                                            w,
                                                            h
                                                        )
                                                        .clip(cardShape10),
                                                    url = list[page % list.size].imageUrl,
                                                    null,
                                                    placeholder = R.drawable.banner_placeholder_unused,
                                                    contentScale = ContentScale.Crop,
                                                )
                                            }

                                        },
                                        true))
                            },
                        url = list[page % list.size].imageUrl,
                        null,
                        placeholder = R.drawable.rectangle_97,
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // pager indicator
            Box(
                modifier = Modifier.padding(top = 20.dp, bottom = 6.dp, start = 6.dp, end = 6.dp)
            ) {
                // There is one dot per banner, not per pager page. The dot whose index equals
                // currentPage % list.size is the selected one.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Holds the last entry each dot added, keyed by dot index, because every dot
                    // uses sub index 1 and must remove only its own earlier entry, matched by
                    // identity. It is a plain map, so writing to it never triggers recomposition,
                    // and remember keeps it across recompositions.
                    val dotGuides = remember { mutableMapOf<Int, GuideCaseInfo>() }
                    for (index in list.indices) {
                        IndicatorDot(
                            select = pagerState.currentPage % list.size == index,
                            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                                dotGuides[index]?.let { eyeGuideMap[6]?.remove(it) }
                                // The also call runs only when the list at key 6 exists, because a
                                // safe call skips evaluating its argument. It records the new
                                // entry in dotGuides, so the dot's next layout pass can remove it.
                                eyeGuideMap[6]?.add(
                                    GuideCaseInfo(
                                        6,
                                        "banner",
                                        1,
                                        null,
                                        layoutCoordinates,
                                        content = {
                                            val rootTop = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                                            val rootStart = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                                            val h = with(LocalDensity.current) {
                                                layoutCoordinates.size.height.toDp()
                                            }
                                            val w = layoutCoordinates.getDpWidth(LocalDensity.current)
                                            if (rootStart < 0.dp || rootTop < 0.dp) {
                                                // The copy dot is placed with padding rather than
                                                // constraints. It reads currentPage when its content
                                                // is drawn, so it shows the selection at that
                                                // moment, not at layout time.
                                                return@GuideCaseInfo
                                            }
                                            IndicatorDot(
                                                select = pagerState.currentPage % list.size == index,
                                                modifier = Modifier
                                                    .padding(start = rootStart, top = rootTop)
                                                    .size(w, h)
                                            )
                                        },
                                        true).also { dotGuides[index] = it })
                            }
                        )
                        // Spacers go only between dots, so n dots get n - 1 gaps of 6 dp.
                        if (index != list.lastIndex) {
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a circle of the given size, filled with selectColor when select is true and defaultColor
 * otherwise, with a 1 dp border. With the defaults, a selected dot is solid white and an
 * unselected one is a white ring. The caller's modifier comes first, so padding passed in, as the
 * guide copy does, sits outside the clip.
 */
@Composable
fun IndicatorDot(
    select: Boolean,
    size: Dp = 10.dp,
    selectColor: Color = white,
    defaultColor: Color = Color.Transparent,
    borderColor: Color = white,
    modifier: Modifier = Modifier
) {
    // Clipping to CircleShape before the background keeps the fill round. animateContentSize sits
    // before size, so a change of the size parameter is animated.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .animateContentSize()
            .size(size)
            .then(
                Modifier.background(
                    color = if (select) {
                        selectColor
                    } else {
                        defaultColor
                    }
                )
            )
            .then(
                Modifier.border(
                    width = 1.dp,
                    color = borderColor,
                    shape = CircleShape
                )
            )
    )
}

/**
 * Passes a null list, so the preview shows only the placeholder drawable. The empty map has no key
 * 6, so no guide entries are added, and the 100 ms interval goes unused on that branch.
 */
@Preview
@Composable
fun PreviewBanner() {
    GomoTheme {
        Banner(null, mutableStateMapOf(), Modifier, 100L)
    }
}
