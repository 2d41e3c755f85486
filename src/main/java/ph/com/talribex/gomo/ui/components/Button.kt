/*
 * Provides the app's pill-shaped button composables. Each public wrapper (filled dark, filled
 * light, gradient, icon-left and icon-right) picks theme colours and a height, then hands them to
 * the private GomoButton. GomoButton keeps one interaction source whose pressed state picks both
 * the label colour and the background gradient from the normal, pressed and disabled choices. The
 * same source drives the ripple drawn on the inner row. Content arrives as a RowScope lambda,
 * centred in both axes under the button text style, which lets the two icon scopes place icon and
 * label side by side. The text buttons at the end wrap the Material TextButton instead, and the
 * previews show each button enabled and disabled.
 */
package ph.com.talribex.gomo.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.gray500
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.pinkTapped
import ph.com.talribex.gomo.ui.theme.textLight
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Emits the icon, an 8dp spacer and the label straight into the calling Row, so they sit on one
 * centred line; the label takes its style from the surrounding ProvideTextStyle.
 */
@Composable
private fun IconLeftScope(
    text: String,
    @DrawableRes iconRes: Int
) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = ""
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = text,
        textAlign = TextAlign.Center
    )
}

/**
 * Mirror of IconLeftScope with the label first; it sets typography.button explicitly, which is the
 * same style GomoButton already provides.
 */
@Composable
private fun IconRightScope(
    text: String,
    @DrawableRes iconRes: Int
) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = typography.button
    )
    Spacer(Modifier.width(8.dp))
    Icon(painter = painterResource(id = iconRes), contentDescription = "")
}

/**
 * The heights the buttons come in.
 */
object GomoButtonHeight {
    /**
     * These are used through Modifier.height, and HIGH is the default for every public button here
     * that takes a height.
     */
    val HIGH = 48.dp
    val MEDIUM = 40.dp
    val LOW = 32.dp
}

/**
 * The resting gradient repeats one colour, so the button looks flat; pressing swaps the first stop
 * to buttonTapDark, and disabling halves the alpha of both stops. It is the only wrapper that
 * turns the gradient border on.
 */
@Composable
fun FilledDarkButton(
    text: String,
    modifier: Modifier = Modifier,
    height: Dp = GomoButtonHeight.HIGH,
    onClick: () -> Unit,
    enabled: Boolean = true,
    textStyle: TextStyle = typography.button
) {
    GomoButton(
        modifier = modifier.height(height),
        onClick = onClick,
        enabled = enabled,
        backgroundGradient = listOf(
            GomoTheme.colors.buttonDark,
            GomoTheme.colors.buttonDark
        ),
        backgroundTapGradient = listOf(
            GomoTheme.colors.buttonTapDark,
            GomoTheme.colors.buttonDark
        ),
        disabledBackgroundGradient = listOf(
            GomoTheme.colors.buttonDark.copy(alpha = .5f),
            GomoTheme.colors.buttonDark.copy(alpha = .5f)
        ),
        hasBorder = true,
    ) {
        // Limiting the label to one ellipsized line keeps it inside the fixed height instead
        // of growing taller.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * All three gradients use buttonLight, with the disabled pair at half alpha, so pressing shows no
 * background change. The height parameter here is named buttonHeight rather than height.
 */
@Composable
fun FilledLightButton(
    text: String,
    modifier: Modifier = Modifier,
    buttonHeight: Dp = GomoButtonHeight.HIGH,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    GomoButton(
        modifier = modifier.height(buttonHeight),
        onClick = onClick,
        enabled = enabled,
        backgroundGradient = listOf(
            GomoTheme.colors.buttonLight,
            GomoTheme.colors.buttonLight
        ),
        backgroundTapGradient = listOf(
            GomoTheme.colors.buttonLight,
            GomoTheme.colors.buttonLight
        ),
        disabledBackgroundGradient = listOf(
            GomoTheme.colors.buttonLight.copy(alpha = .5f),
            GomoTheme.colors.buttonLight.copy(alpha = .5f)
        ),
        contentColor = mainPink800,
        contentTapColor = pinkTapped
    ) {
        // The colour is set directly on the Text, so the label stays mainPink800 in every state.
        Text(
            text = text,
            color = mainPink800,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The three gradient lists, two border lists and three content colours cover the normal, pressed
 * and disabled cases. Enabled is checked before pressed, so a disabled button shows its disabled
 * colours even if a press is recorded. The border lists only matter when hasBorder is true, and
 * the border parameter goes to Surface separately from the gradient border.
 */
@Composable
private fun GomoButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    // Button.enabled
    enabled: Boolean = true,
    border: BorderStroke? = null,
    // custom
    backgroundGradient: List<Color> = GomoTheme.colors.gradientPinkPink,
    backgroundTapGradient: List<Color> = GomoTheme.colors.gradientPinkPurpleDark,
    disabledBackgroundGradient: List<Color> = GomoTheme.colors.gradientPinkPink,
    hasBorder: Boolean = false,
    borderGradient: List<Color> = GomoTheme.colors.gradientPinkPurpleDark,
    disableBorderGradient: List<Color> = GomoTheme.colors.gradientPinkPurpleDark,
    contentColor: Color = GomoTheme.colors.textInteractive,
    contentTapColor: Color = GomoTheme.colors.textInteractive,
    disabledContentColor: Color = GomoTheme.colors.textHelp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // It is remembered so that one instance survives recomposition and is shared by clickable, the
    // pressed-state read and the ripple; a fresh source on each pass would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // This recomposes the button when a press starts or ends, which is what flips the colours
    // chosen below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // 50 percent corners make a pill: on a 48dp-high button each corner radius is 24dp, so the
    // ends are full semicircles.
    val shape = RoundedCornerShape(50)
    // For example, enabled=true while pressed gives contentTapColor, and enabled=false gives
    // disabledContentColor whatever isPressed is.
    val textColor = when {
        enabled && isPressed -> contentTapColor
        enabled && !isPressed -> contentColor
        else -> disabledContentColor
    }

    // The clip comes before the gradient so the gradient is cut to the pill shape. The Surface is
    // transparent with zero elevation so only the gradient shows. Clickable has its indication
    // turned off because the inner Row draws the ripple from the same interaction source.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .offsetGradientBackground(
                when {
                    // This uses the same selection rule as textColor, applied to the background
                    // gradient list.
                    enabled && isPressed -> backgroundTapGradient
                    enabled && !isPressed -> backgroundGradient
                    else -> disabledBackgroundGradient
                }
            )
            .then(
                if (hasBorder)
                    Modifier.offsetGradientBorder(
                        when {
                            // The border ignores the pressed state and only switches between the
                            // enabled and disabled lists.
                            enabled -> borderGradient
                            else -> disableBorderGradient
                        },
                        shape = CircleShape
                    )
                else Modifier
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        shape = shape,
        color = Color.Transparent,
        contentColor = textColor,
        border = border,
        elevation = 0.dp
    ) {
        // Children that set no style of their own inherit typography.button from here.
        ProvideTextStyle(typography.button) {
            // The Row fills the whole Surface and takes the ripple before its padding, so the
            // ripple covers the full pill while contentPadding only shrinks the area the content
            // is laid out in.
            Row(
                Modifier
                    .fillMaxSize()
                    .indication(interactionSource, ripple())
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The content runs in this RowScope, so several children are placed horizontally
                // and centred.
                content()
            }
        }
    }
}

@Composable
fun GradientButton(
    text: String,
    modifier: Modifier = Modifier,
    height: Dp = GomoButtonHeight.HIGH,
    onClick: () -> Unit,
    enabled: Boolean = true,
    textStyle: TextStyle = typography.button
) {
    // Reading the list once makes the resting gradient and its half-alpha disabled copy come from
    // the same colours; pressing uses GomoButton's default tap gradient because none is passed.
    val gradientPinkPurple = GomoTheme.colors.gradientPinkPurple
    // The padding sits outside the height, so the laid-out size is height plus 4dp. For
    // example, a 48dp height takes 52dp.
    GomoButton(
        modifier = modifier
            .padding(2.dp)
            .height(height),
        onClick = onClick,
        enabled = enabled,
        backgroundGradient = gradientPinkPurple,
        disabledBackgroundGradient = gradientPinkPurple.map { it.copy(alpha = .5f) }
    ) {
        // The colour lives in the style: textLight when enabled and gray500 when disabled. It
        // takes precedence over the content colour GomoButton chooses.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle.copy(color = if (enabled) textLight else gray500)
        )
    }
}

/**
 * Gradient button with the icon before the label, and the icon defaults to
 * R.drawable.ic_arrow_next. Unlike GradientButton it adds no padding, so its height is exactly
 * buttonHeight.
 */
@Composable
fun IconLeftTextButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_next,
    buttonHeight: Dp = GomoButtonHeight.HIGH,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    val gradientPinkPurple = GomoTheme.colors.gradientPinkPurple
    GomoButton(
        modifier = modifier.height(buttonHeight),
        onClick = onClick,
        enabled = enabled,
        backgroundGradient = gradientPinkPurple,
        disabledBackgroundGradient = gradientPinkPurple.map { it.copy(alpha = .5f) }
    ) {
        // IconLeftScope emits its children directly into GomoButton's Row, so they share its
        // centring and padding.
        IconLeftScope(text, iconRes)
    }
}

/**
 * This is the same as IconLeftTextButton except that the icon comes after the label.
 */
@Composable
fun IconRightTextButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_next,
    buttonHeight: Dp = GomoButtonHeight.HIGH,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    val gradientPinkPurple = GomoTheme.colors.gradientPinkPurple
    GomoButton(
        modifier = modifier.height(buttonHeight),
        onClick = onClick,
        enabled = enabled,
        backgroundGradient = gradientPinkPurple,
        disabledBackgroundGradient = gradientPinkPurple.map { it.copy(alpha = .5f) }
    ) {
        IconRightScope(text, iconRes)
    }
}

/**
 * Each preview stacks an enabled and a disabled button in a Column inside GomoTheme, so the
 * GomoTheme.colors read during composition resolve to the theme's values.
 */
@Preview("largeGradientButton")
@Composable
private fun LargeGradientButtonPreview() {
    GomoTheme {
        Column {
            GradientButton(
                modifier = Modifier.width(200.dp),
                text = "Text",
                onClick = { }
            )

            GradientButton(
                modifier = Modifier.width(200.dp),
                text = "Text",
                enabled = false,
                onClick = { }
            )
        }
    }
}

/**
 * The fixed 200dp width gives both states the same size, so only their colours differ side by
 * side.
 */
@Preview("largeFilledDarkButton")
@Composable
private fun largeFilledDarkButtonPreview() {
    GomoTheme {
        Column {
            FilledDarkButton(
                modifier = Modifier.width(200.dp),
                text = "Text",
                onClick = { }
            )

            FilledDarkButton(
                modifier = Modifier.width(200.dp),
                text = "Text",
                enabled = false,
                onClick = { }
            )

        }
    }
}

@Preview("largeFilledLightButton")
@Composable
private fun largeFilledLightButtonPreview() {
    GomoTheme {
        Column {
            FilledLightButton(
                modifier = Modifier.width(200.dp),
                text = "Text",
                onClick = { }
            )

            FilledLightButton(
                modifier = Modifier.width(200.dp),
                text = "Text",
                enabled = false,
                onClick = { }
            )
        }
    }
}

@Preview("largeIconRightTextButton")
@Composable
private fun largeIconRightTextButtonPreview() {
    GomoTheme {
        Column {
            IconRightTextButton(
                text = "Text",
                onClick = { }
            )

            IconRightTextButton(
                text = "Text",
                enabled = false,
                onClick = { }
            )
        }
    }
}

@Preview("largeIconLeftTextButton")
@Composable
private fun largeIconLeftTextButtonPreview() {
    GomoTheme {
        Column {
            IconLeftTextButton(
                text = "Text",
                onClick = { }
            )

            IconLeftTextButton(
                text = "Text",
                enabled = false,
                onClick = { }
            )
        }
    }
}

/**
 * A flat button that is just its label, in the accent colour.
 */
@Composable
fun GoMoTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // It is qualified with its package because the bare name TextButton in this file refers to the
    // TextButton function declared below.
    androidx.compose.material.TextButton(onClick = onClick, modifier = modifier) {
        // The accent colour goes into the style copy, so it replaces the content colour the
        // Material TextButton would otherwise give its label.
        Text(text = text, style = typography.button.copy(color = auxiliarySeafoam800))
    }
}

/**
 * Forwards every argument to GoMoTextButton, so both names draw the same button.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    GoMoTextButton(text = text, onClick = onClick, modifier = modifier)
}

/**
 * The caller picks the colour and font size here; the explicit color and fontSize arguments take
 * precedence over the values in typography.button.
 */
@Composable
fun Old_GomoTextButton(
    text: String,
    onClick: () -> Unit,
    color: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier
) {
    androidx.compose.material.TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = color, fontSize = fontSize, style = typography.button)
    }
}
