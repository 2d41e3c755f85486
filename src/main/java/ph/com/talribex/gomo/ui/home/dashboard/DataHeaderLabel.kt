/*
 * Draws one dashboard balance header: a fixed 25dp icon slot above a pill-shaped row that holds a
 * one-line label and a next arrow. The balance type decides three things: the icon URL, the label
 * text and which listener a tap fires. Only expiring data, text and voice balances draw an icon.
 * When enabled, the pill also reports its layout position into a shared eye guide map and becomes
 * clickable; when disabled it is only drawn. The preview stacks three variants inside the app
 * theme.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.balance.BalanceType
import ph.com.talribex.model.offers.isContent

/**
 * The caller owns eyeGuideMap. The default builds a new empty map, which has no key 3, so this
 * label registers nothing unless the caller has put a list under key 3. The roaming listener gets
 * a code: 0 for text, 1 for non-content data and 2 for voice.
 */
@Composable
fun DataHeaderLabel(
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    balanceType: BalanceType,
    eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>> = SnapshotStateMap(),
    onOpenActiveDataPromosListener: () -> Unit = {},
    onOpenActiveRoamingPromosListener: (Int) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Computed once and reused by both the icon check and the label choice below.
        val isData = balanceType is BalanceType.HasExpiryVolumeData
        // Takes the dataIcon of whichever of the three expiring types matches. Any other balance
        // type gives null.
        val icInsetImage =
            ((balanceType as? BalanceType.HasExpiryVolumeData)?.dataIcon)
                ?: ((balanceType as? BalanceType.HasExpiryVolumeText)?.dataIcon)
                ?: ((balanceType as? BalanceType.HasExpiryVolumeVoice)?.dataIcon)

        // The box keeps its 25dp size even when it is empty, so the pill sits at the same height
        // for every balance type.
        Box(modifier = Modifier.size(25.dp)) {
            if (isData || balanceType is BalanceType.HasExpiryVolumeText || balanceType is BalanceType.HasExpiryVolumeVoice) {
                // A null dataIcon is passed as an empty string through orEmpty.
                GoMoImage(
                    modifier = Modifier.size(25.dp),
                    url = icInsetImage.orEmpty(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        Spacer(modifier = Modifier.height(2.dp))

        Row(
            modifier = Modifier
                .width(110.dp)
                .height(15.dp)
                .background(purpleDivider, shape = RoundedCornerShape(100.dp))
                .padding(horizontal = 10.dp)
                .run {
                    // When disabled, the modifier chain is returned unchanged, so the pill gets no
                    // position reporting and no click handling.
                    if (!enable)
                        this
                    else {
                        // Registers the label's position for the eye guide (case 3) on every layout pass
                        val onPositioned: (LayoutCoordinates) -> Unit = remember(eyeGuideMap) {
                            // lastInfo is captured by the remembered closure, so it lasts across
                            // recompositions. It starts again at null only when a new map instance
                            // rebuilds the lambda.
                            var lastInfo: GuideCaseInfo? = null
                            val register = { coordinates: LayoutCoordinates ->
                                val info = GuideCaseInfo(
                                    index = 3,
                                    label = "dashboard",
                                    subIndex = 2,
                                    coordinate = coordinates,
                                    content = {}
                                )
                                eyeGuideMap[3]?.let { list ->
                                    lastInfo?.let { list.remove(it) }
                                    // lastInfo is updated even when key 3 is missing. If a list
                                    // appears under key 3 later, the first remove just finds
                                    // nothing to take out.
                                    list.add(info)
                                }
                                lastInfo = info
                            }
                            register
                        }
                        // The callback adds to eyeGuideMap[3] only if that key already holds a
                        // list, and replaces this label's previous entry, so the list keeps one
                        // entry per label. The remembered lambda is rebuilt only when the map
                        // instance changes.
                        this.then(Modifier.onGloballyPositioned(onPositioned)).then(Modifier.clickable {
                            // A tap is routed by subtype. For example, data whose type is content
                            // opens the data promos listener, while data with any other type calls
                            // the roaming listener with 1.
                            when (balanceType) {
                                is BalanceType.HasExpiryVolumeData -> {
                                    // Because the test is != true, a null type counts as
                                    // non-content and also goes to the roaming listener with code
                                    // 1.
                                    if (balanceType.type?.isContent() != true)
                                        onOpenActiveRoamingPromosListener(1)
                                    else
                                        onOpenActiveDataPromosListener()
                                }
                                is BalanceType.HasExpiryVolumeText -> onOpenActiveRoamingPromosListener(
                                    0
                                )
                                is BalanceType.HasExpiryVolumeVoice -> onOpenActiveRoamingPromosListener(
                                    2
                                )
                                else -> onOpenActiveDataPromosListener()
                            }
                        })
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(
                space = 5.dp,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is capped at 75dp and one line, so long names end with an ellipsis.
            // Together with the arrow's 15dp and the 5dp gap, this fits inside the 110dp pill.
            Text(
                text = when {
                    balanceType is BalanceType.HasExpiryVolumeText -> "Available Texts"
                    balanceType is BalanceType.HasExpiryVolumeVoice -> "Available Calls"
                    // Content data shows its own dataName. If that name is null, the ?: "" below
                    // turns it into empty text. A non-content or null type shows "Available Data".
                    isData -> (balanceType as BalanceType.HasExpiryVolumeData).let {
                        if (it.type?.isContent() == true)
                            it.dataName
                        else
                            "Available Data"
                    }
                    // UnlimitedData is matched by equality, not by type check. Every type not
                    // matched above shows "No Expiry " with its trailing space kept.
                    balanceType == BalanceType.UnlimitedData -> "UNLI"
                    else -> "No Expiry "
                } ?: "",
                modifier = Modifier.widthIn(max = 75.dp),
                style = typography.caption.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.width(15.dp)
            )
        }
    }
}

/**
 * All three previews use the defaults: enabled, an empty guide map so nothing is registered, and
 * listeners that do nothing.
 */
@Preview
@Composable
fun DataHeaderLabelPreview() {
    // Its label depends on type.isContent(). Without a content type it reads "Available Data"
    // rather than "dataName".
    val balanceType2 = BalanceType.HasExpiryVolumeData(dataName = "dataName")
    // NoExpiryVolumeData matches none of the expiring branches, so it has no icon and falls
    // through to the "No Expiry " label.
    val balanceType1 = BalanceType.NoExpiryVolumeData
    // GomoTheme supplies the theme used by the label's text and divider colors.
    GomoTheme {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DataHeaderLabel(balanceType = balanceType1)
            DataHeaderLabel(balanceType = balanceType2)
            DataHeaderLabel(balanceType = BalanceType.UnlimitedData)
        }
    }
}
