/*
 * Draws the dashboard's referral block: a header row with a title and a "See All" link, then a
 * card showing how many friends joined and how much data was earned. Each of the three visible
 * elements also registers itself in eyeGuideMap under key 7, using sub-indexes 0, 1 and 2, every
 * time its layout position is reported. Each registration stores the element's layout coordinates
 * and a composable lambda that redraws a copy of the element at the same root-relative position
 * and size. ReferralSection owns the layout and registration; ReferralContentScreen layers
 * ReferralDataScreen over a background image; ReferralDataScreen turns the two state values into
 * text.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.datetime.removeBySubIndex
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.offsetGradientBorder
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.gradientPurple2
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography

/**
 * friendCount and dataCount are read as State objects and passed down unchanged, so the numbers
 * are read inside ReferralDataScreen and recomposition happens there. If eyeGuideMap has no list
 * under key 7, the safe calls skip every registration and the section still renders normally.
 */
@Composable
fun ReferralSection(
    friendCount: State<Long?>,
    dataCount: State<Int?>,
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    onSeeAllClick : () -> Unit,
    modifier : Modifier = Modifier
){
   // The 20dp horizontal padding applies to both the header row and the card, so the card lines up
   // with the title's left edge.
   Column(
       modifier = modifier
           .padding(horizontal = 20.dp),
       verticalArrangement = Arrangement.Top,
       horizontalAlignment = Alignment.Start
   ){
       // SpaceBetween pushes the title to the start and "See All" to the end of the full-width
       // row.
       Row(
           modifier = Modifier.fillMaxWidth(),
           horizontalArrangement = Arrangement.SpaceBetween,
           verticalAlignment = Alignment.Top

       ) {
           //            EYEGUIDE: 0
           Text(
               text = "My Referrals",
               style = typography.h3,
               modifier = Modifier
                   .onGloballyPositioned {layoutCoordinates ->
                       eyeGuideMap[7]?.removeBySubIndex(0)
                       // onGloballyPositioned runs again on every layout change, and add appends
                       // each time. The removeBySubIndex(0) call just before this keeps the add
                       // from stacking up repeated sub-index 0 entries across passes.
                       eyeGuideMap[7]?.add(
                           GuideCaseInfo(
                               7,
                               "referral",
                               0,
                               R.string.eyeguide_referral_card,
                               layoutCoordinates,
                               {
                                   // The lambda reads LocalDensity when it is composed, not when
                                   // it is registered. The coordinates are converted to dp with
                                   // the density of the place where the overlay is drawn.
                                   val y = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                                   val x = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                                   val height = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                                   val width = layoutCoordinates.getDpWidth(LocalDensity.current)
                                   // The copy is drawn only when the element's top-left corner is
                                   // at or past the root's origin. If the header has scrolled
                                   // above the top, y is negative and nothing is drawn.
                                   if (x.value >= 0f &&  y.value >= 0f ) {
                                       // A full-size ConstraintLayout gives the copied title a
                                       // parent that starts at the root's origin, so margins
                                       // measured from the root land it over the real title.
                                       ConstraintLayout(
                                           modifier = Modifier.fillMaxSize()
                                       ) {
                                           val (background, text) = createRefs()
                                           Text(
                                               text = "My Referrals",
                                               style = typography.h3,
                                               modifier = Modifier
                                                   .constrainAs(text) {
                                                       // Worked example: if the title sits at x = 20dp and
                                                       // y = 300dp from the root, the copy gets a 20dp
                                                       // start margin and a 300dp top margin, then takes
                                                       // the measured width and height.
                                                       start.linkTo(parent.start, x)
                                                       top.linkTo(parent.top, y)
                                                   }
                                                   .size(width, height)
                                           )
                                       }
                                   }

                               },
                               true
                           )
                       )
                   }

           )
//EYEGUIDE: 1
           Text(
               text = "See All",
               style = typography.h4.copy(color = auxiliarySeafoam800),
               textDecoration = TextDecoration.Underline,
               modifier = Modifier
                   .clickable {
                       // Taps on the real link go straight to the caller's callback; the overlay
                       // copy below has no clickable modifier.
                       onSeeAllClick()
                   }
                   .onGloballyPositioned {layoutCoordinates ->
                       eyeGuideMap[7]?.removeBySubIndex(1)
                       // This is sub-index 1 with a null text resource, unlike the title's entry,
                       // which carries R.string.eyeguide_referral_card.
                       eyeGuideMap[7]?.add(
                           GuideCaseInfo(
                               7,
                               "referral",
                               1,
                               null,
                               layoutCoordinates,
                               {
                                   // This repeats the title's coordinate conversion, but positions
                                   // the copy with padding instead of ConstraintLayout margins;
                                   // both offset it from the overlay's origin by x and y.
                                   val y = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                                   val x = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                                   val height = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                                   val width = layoutCoordinates.getDpWidth(LocalDensity.current)
                                   if (x.value >= 0f &&  y.value >= 0f ) {
                                       // The style, colour and underline are repeated from the
                                       // real link so the copy looks the same when drawn over it.
                                       Text(
                                           text = "See All",
                                           textDecoration = TextDecoration.Underline,
                                           style = typography.h4.copy(color = auxiliarySeafoam800),
                                           modifier = Modifier
                                               .padding(
                                                   start = x,
                                                   top = y
                                               )
                                               .size(width, height)
                                       )
                                   }

                               },
                               true
                           )
                       )
                   }
           )

       }
       // The card's registration covers the whole card, including the background image and stats
       // drawn by ReferralContentScreen.
       Card(
           modifier = Modifier
               .padding(top = 20.dp)
               .fillMaxWidth()
               .onGloballyPositioned {layoutCoordinates ->
                   eyeGuideMap[7]?.removeBySubIndex(2)
                   // This is sub-index 2. The removeBySubIndex(2) call before it plays the same
                   // role as for the title and link.
                   eyeGuideMap[7]?.add(
                       GuideCaseInfo(
                           7,
                           "referral",
                           2,
                           null,
                           layoutCoordinates,
                           {
                               val y = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                               val x = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                               val height = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                               val width = layoutCoordinates.getDpWidth(LocalDensity.current)
                               if (x.value >= 0f &&  y.value >= 0f ) {
                                   // The overlay card adds a 1dp offset gradient border that the
                                   // real card lacks, and otherwise copies the real card's
                                   // position, size and shape.
                                   Card(
                                       modifier = Modifier
                                           .padding(
                                               start = x,
                                               top = y
                                           )
                                           .size(width, height)
                                           .offsetGradientBorder(
                                               brush = GomoTheme.colors.gradientPinkPurpleDark,
                                               borderSize = 1.dp,
                                               shape = shapes.large
                                           ),
                                       shape = cardShape10
                                   ) {
                                       // The copy reads the same friendCount and dataCount states,
                                       // so it shows the same numbers as the live card.
                                       ReferralContentScreen(
                                           friendCount = friendCount,
                                           dataCount = dataCount,
                                       )

                                   }

                               }

                           },
                           true
                       )
                   )
               } ,
           shape = cardShape10,) {
           // This is the live card content; the lambda registered above holds its own call to the
           // same composable.
           ReferralContentScreen(
               friendCount = friendCount,
               dataCount = dataCount,
           )

       }

   }
}
/**
 * ReferralContentScreen stacks the stats text on top of a background frame image. Both are
 * constrained to the parent's top, so they overlap rather than stacking vertically.
 */
@Composable
fun ReferralContentScreen(
    friendCount: State<Long?>,
    dataCount: State<Int?>,
    modifier: Modifier = Modifier){
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        val (image, text) = createRefs()

            // The image is at least 145dp tall and full width. ContentScale.Crop fills that area,
            // and gradientPurple2 is passed as placeColor.
            GoMoPngImage(
                res = R.drawable.background_frame,
                null,
                modifier = Modifier
                    .heightIn(
                        min = 145.dp
                    )
                    .fillMaxWidth()
                    .constrainAs(image) {
                        top.linkTo(parent.top)

                    },
                placeColor = gradientPurple2,
                contentScale = ContentScale.Crop
            )
            ReferralDataScreen(
                friendCount = friendCount,
                dataCount = dataCount,
                modifier = Modifier.constrainAs(text) {
                    // Linking the top to the parent and the bottom to the image's bottom gives
                    // ReferralDataScreen the image's vertical span to centre itself within.
                    top.linkTo(parent.top)
                    bottom.linkTo(image.bottom)
                }
            )


    }
}

/**
 * ReferralDataScreen shows the friend count and the earned data, left-padded by 20dp, and wraps to
 * its content width at the start edge.
 */
@Composable
fun ReferralDataScreen(
    friendCount: State<Long?>,
    dataCount: State<Int?>,
    modifier : Modifier = Modifier
){

    Column(
        modifier = modifier
            .padding(start = 20.dp)
            .fillMaxHeight()
            .wrapContentWidth(Alignment.Start),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The two weighted spacers, this one and the last one, split the leftover height equally,
        // which centres the four texts vertically in the filled height.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // A null friend count shows "-". For example, 12L shows "12".
        val friendNumber = friendCount.value?.toString() ?: "-"
        Text(
            text = friendNumber,
            style = typography.h3,
            maxLines = 1,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = "FRIENDS JOINED",
            style = typography.h4.copy(
                fontSize = 16.sp
            ),modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(
            modifier = Modifier
                .height(13.dp)
        )
        // The same null fallback is used for data: a null dataCount shows "-" here.
        val dataNumber = dataCount.value?.toString() ?: "-"

        // "GB" is appended right after the number with no space, so 5 becomes "5GB" and null
        // becomes "-GB".
        val dataEarned = buildAnnotatedString {
            append(dataNumber)
            append("GB")
        }
        // maxLines = 1 keeps a large number on a single line next to its "GB" suffix.
        Text(
            text = dataEarned,
            style = typography.h3.copy(color = auxiliarySeafoam800),
            maxLines = 1,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // This label uses the seafoam colour at 12sp, smaller than the 16sp "FRIENDS JOINED" label
        // above.
        Text(
            text = "DATA EARNED",
            style = typography.h4.copy(color = auxiliarySeafoam800, fontSize = 12.sp),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )

    }

}
@Preview
@Composable
fun PreviewReferralSection(){
    GomoTheme {
    }
}
