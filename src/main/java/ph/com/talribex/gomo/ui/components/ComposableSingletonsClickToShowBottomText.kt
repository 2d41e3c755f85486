package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun clickToShowBottomTextLambda1() {
    ClickToShowBottomText(
        label = "Label",
        isError = true,
        errorMessage = "error message"
    )
}

/**
 * Arguments are identical to clickToShowBottomTextLambda1: an error shown with its
 * errorMessage.
 */
@Composable
internal fun clickToShowBottomTextLambda2() {
    ClickToShowBottomText(
        label = "Label",
        isError = true,
        errorMessage = "error message"
    )
}
