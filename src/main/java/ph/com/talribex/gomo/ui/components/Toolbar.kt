/*
 * Builds two Compose toolbars. GoMoToolbar draws an elevated bar of fixed height as one row of
 * three slots: a left slot of fixed width with an optional icon button, a weighted middle slot
 * with a single-line centred title, and a right slot of fixed width that shows either an icon
 * button or content the caller supplies. GoMoSubToolbar is a plainer row: a back button whose icon
 * the caller draws, then the title. A preview renders the main toolbar with every default.
 */
package ph.com.talribex.gomo.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Default bar height in dp units; the Surface modifier converts it with .dp.
 */
private const val TOOLBAR_HEIGHT = 64

@Composable
fun GoMoToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    height: Int = TOOLBAR_HEIGHT,
    hideBackIcon: Boolean = false,
    @DrawableRes leftIcon: Int = R.drawable.ic_back,
    onLeftIconClickListener: () -> Unit = {},
    @DrawableRes rightIcon: Int? = null,
    rightContent: (@Composable () -> Unit)? = null,
    onRightIconClickListener: () -> Unit = {},
) {
    // The bottom padding comes after height, so it sits inside the fixed height and leaves the
    // content height minus grid_1. The same grid_1 dimension also sets the shadow elevation.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(bottom = dimensionResource(id = R.dimen.grid_1)),
        elevation = dimensionResource(R.dimen.grid_1),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // The left and right slots share the grid_4 width, so the weighted title slot stays
            // centred in the bar even when one slot is empty.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = dimensionResource(R.dimen.grid_0_5))
                    .width(dimensionResource(R.dimen.grid_4)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A hidden icon still leaves this slot at its full width, so the title does not
                // move.
                if (!hideBackIcon) {
                    IconButton(onClick = onLeftIconClickListener) {
                        // The content description is always the back_button string, whatever
                        // drawable leftIcon points to.
                        Icon(
                            painter = painterResource(id = leftIcon),
                            contentDescription = stringResource(R.string.back_button),
                            tint = GomoTheme.colors.brandSecondary
                        )
                    }
                }
            }

            // weight(1f) gives the title all the width left after the two fixed slots. Ellipsis
            // with one line cuts a long title short instead of wrapping it.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.h3,
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = dimensionResource(R.dimen.grid_0_5))
                    .width(dimensionResource(R.dimen.grid_4)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // rightIcon wins over rightContent: if both are given, rightContent is never
                // shown. If neither is given, the slot stays empty but keeps its width.
                // onRightIconClickListener only fires through this icon.
                if (rightIcon != null) {
                    IconButton(onClick = onRightIconClickListener) {
                        // The content description is always the home_button string, whatever
                        // drawable rightIcon points to.
                        Icon(
                            painter = painterResource(id = rightIcon),
                            contentDescription = stringResource(R.string.home_button),
                            tint = GomoTheme.colors.brandSecondary,
                        )
                    }
                } else {
                    rightContent?.invoke()
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewGoMoToolbar() {
    GomoTheme {
        // With all defaults this shows an empty title, the visible ic_back button, and an empty
        // right slot.
        GoMoToolbar()
    }
}

/**
 * A toolbar row inside a screen: imageBack, which calls onBackClickListener, then the title.
 */
@Composable
fun GoMoSubToolbar(
    title: String,
    onBackClickListener: () -> Unit,
    imageBack: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    surfaceColor: Color = GomoTheme.colors.uiBackground
) {
    // This bar has no fixed height, elevation or padding; its size comes from the icon button and
    // the text.
    Surface(modifier = modifier.fillMaxWidth(), color = surfaceColor) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClickListener) {
                imageBack()
            }
            // The title starts right after the button, with no weight or centring as in
            // GoMoToolbar.
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.h3
            )
        }
    }
}
