package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun clickToShowBottomTextLambda1() {
    ClickToShowBottomText(
        label = "Label",
        isTextHighEmphasis = true,
        supportingText = "error message"
    )
}

/**
 * Arguments are identical to clickToShowBottomTextLambda1: high-emphasis label text plus
 * supportingText.
 */
@Composable
internal fun clickToShowBottomTextLambda2() {
    ClickToShowBottomText(
        label = "Label",
        isTextHighEmphasis = true,
        supportingText = "error message"
    )
}
