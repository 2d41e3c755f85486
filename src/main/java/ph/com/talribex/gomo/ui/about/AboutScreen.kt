/*
 * Builds the About screen in Compose: a fixed toolbar above a scrolling column that holds an
 * expandable banner card, a list of text rows and a row of social icons. AboutScreen collects
 * config state from ConfigViewModel to decide whether the version row carries an update badge. It
 * passes StrapiViewModel to AboutImageCard, which looks up remote content only while the card is
 * expanded. Row taps are routed by list position, so AboutItems.ITEMS and the index switch in
 * AboutScreen must stay in the same order. The private composables only lay out content and
 * forward clicks to the callbacks the caller supplies.
 */
package ph.com.talribex.gomo.ui.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.promo.PromoContent
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.compareVersions
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * Navigation is left entirely to the callbacks. Every one except onBackClick defaults to a no-op,
 * so if a caller omits one, the matching row renders but does nothing when tapped.
 */
@Composable
fun AboutScreen(
    configViewModel: ConfigViewModel,
    strapiViewModel: StrapiViewModel,
    onBackClick: () -> Unit,
    onConditionClick : () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
    onShareGomoClick: () -> Unit = {},
    onRateAppClick: () -> Unit = {},
    onVersionClick: () -> Unit = {},
    onOutSourcingAppClick: (socialPlatform: SocialPlatform) -> Unit = {}
) {
    GomoSurface(Modifier) {
        Column {
            GoMoToolbar(
                title = "About GOMO",
                onLeftIconClickListener = onBackClick
            )
            // Only this inner column scrolls, so the toolbar above it stays in place while the
            // content moves.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                AboutImageCard(
                    model = strapiViewModel,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                // collectAsState subscribes to the state flow, so a new updateInfo recomposes this
                // block and re-evaluates the badge.
                val uiState = configViewModel.configUiState.collectAsState()
                val context = LocalContext.current
                // Keyed on context, so the package info is read once rather than on every
                // recomposition. A null versionName becomes an empty string before it is compared.
                val curVersion = remember(context) {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                }
                val highVersion = uiState.value.updateInfo.highVersion
                // The "new" badge shows only when highVersion is non-null and is higher than
                // curVersion, compared numerically part by part; e.g. "1.10.0" against "1.7.0" shows it,
                // a null highVersion never does.
                val shouldDisplayNewIcon = highVersion.let {
                    if (it != null) {
                        compareVersions(curVersion, it) < 0
                    } else {
                        false
                    }
                }

                // Callbacks are bound by position, not by label. Index 0 is the first ITEMS entry,
                // index 4 the fifth, and only that fifth row can show the badge. Reordering ITEMS
                // without changing this switch would send taps to the wrong callback. Any entry
                // past index 4 falls into the else branch and ignores taps.
                AboutItems.ITEMS.forEachIndexed { index, item ->
                    TextEntryItem(
                        text = item,
                        onItemClick = {
                            when (index) {
                                0 -> onConditionClick()
                                1 -> onPrivacyPolicyClick()
                                2 -> onShareGomoClick()
                                3 -> onRateAppClick()
                                4 -> onVersionClick()
                                else -> {}
                            }
                        },
                        modifier = Modifier.padding(horizontal = 20.dp),
                        shouldShowNewIcon = index == 4 && shouldDisplayNewIcon
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                OutSourcingAppEntry(
                    onOutSourcingAppClick = onOutSourcingAppClick,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }

    }
}

/**
 * The expand flag lives in remember, so it starts collapsed and resets whenever the card leaves
 * composition.
 */
@Composable
private fun AboutImageCard(model: StrapiViewModel, modifier: Modifier = Modifier) {
    var expand by remember { mutableStateOf(false) }
    // observeAsState yields null until the LiveData emits its first value, so strapiConfigsResult
    // can be null on the first frames.
    val strapiConfigsResult by model.configs.observeAsState()
    ConstraintLayout(modifier) {
        val (image, info) = createRefs()
        Card(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(image) {}
        ) {
            if (expand) {
                // The remote config is looked up only while expanded, with "about_tall" as its
                // key. The as? cast yields null when the entry is absent or is not a
                // SimpleContent, and the URL then falls back to an empty string.
                val aboutCardConfig = StrapiViewModel.getConfig<PromoContent>("about_tall", strapiConfigsResult) as? PromoContent.SimpleContent
                GoMoImage(
                    url = aboutCardConfig?.content ?: "",
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    placeholder = R.drawable.img_gomo_full,
                    contentScale = ContentScale.FillWidth,
                )
            } else {
                GoMoPngImage(
                    res = R.drawable.img_gomo_short,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }

        // The toggle label is drawn over the card, pinned 10dp from its bottom and end edges.
        // Tapping it flips expand, which swaps both the image and the label text.
        Text(
            text = when(expand) {
                true -> "Hide"
                false -> "Show"
            },

            style = typography.h3.copy(color = auxiliarySeafoam800),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .constrainAs(info) {
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                }
                .clickable {
                    expand = !expand
                },
        )
    }
}

/**
 * Each row is a fixed 60dp tall. The Row's weight(1f) takes whatever height the 1dp divider
 * leaves, so the whole area above the divider is tappable but the divider itself is not.
 */
@Composable
private fun TextEntryItem(
    text: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    shouldShowNewIcon: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .height(60.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .clickable { onItemClick() }
        ) {
            // weight(1f) gives the text area all the width the row has left, which pushes the
            // arrow and the 20dp spacer to the right end.
            ConstraintLayout(
                modifier = Modifier
                    .weight(1f)
            ) {
                val (entryText, newIcon) = createRefs()
                Text(
                    text = text,
                    style = typography.h4.copy(fontWeight = FontWeight.Normal),
                    modifier = Modifier.constrainAs(entryText) {
                        start.linkTo(parent.start)
                    }
                )
                if (shouldShowNewIcon) {
                    Image(
                        painter = painterResource(R.drawable.ic_app_update),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(newIcon) {
                            start.linkTo(entryText.end)
                            bottom.linkTo(entryText.top)
                        }
                    )
                }
            }
            // A tint of Color.Unspecified draws the drawable with its own colors instead of
            // tinting it.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward_24),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(20.dp))
        }
        Divider(
            color = purpleDeep,
            thickness = 1.dp
        )
    }
}

/**
 * Shows four icons from left to right with 15dp gaps between them. Each icon passes its own
 * SocialPlatform to the same callback, and only the icons respond to taps, not the gaps.
 */
@Composable
private fun OutSourcingAppEntry(
    onOutSourcingAppClick: (SocialPlatform) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_facebook),
            contentDescription = null,
            modifier = Modifier.clickable { onOutSourcingAppClick(SocialPlatform.FACEBOOK) },
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(15.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_instragram),
            contentDescription = null,
            modifier = Modifier.clickable { onOutSourcingAppClick(SocialPlatform.INSTAGRAM) },
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(15.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_twitter),
            contentDescription = null,
            modifier = Modifier.clickable { onOutSourcingAppClick(SocialPlatform.TWITTER) },
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(15.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_tiktok),
            contentDescription = null,
            modifier = Modifier.clickable { onOutSourcingAppClick(SocialPlatform.TIKTOK) },
            tint = Color.Unspecified
        )
    }
}

/** The rows of the about list, in the order AboutScreen binds its callbacks to them. */
object AboutItems {
    /**
     * There are five entries, so indices run from 0 to 4. An entry added here would render as a
     * row, but it gets no callback unless the switch in AboutScreen grows to match.
     */
    val ITEMS = listOf("Terms & Conditions", "Privacy Policy", "Share the app", "Rate the app", "Version")
}

/** The social networks the about screen links to. */
enum class SocialPlatform { FACEBOOK, INSTAGRAM, TWITTER, TIKTOK }
