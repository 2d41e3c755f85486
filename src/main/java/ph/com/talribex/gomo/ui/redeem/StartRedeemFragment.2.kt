package ph.com.talribex.gomo.ui.redeem

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme

import errors.ErrorHandler

@Preview
@Composable
private fun PreviewStartRedeemScreen() {
    GomoTheme {
        StartRedeemScreen(model = viewModel())
    }
}

/**
 * Lays out the toolbar, code input and redeem button, then overlays either a loading screen or the
 * outcome of the last redeem.
 */
@Composable
internal fun StartRedeemScreen(
    model: RedeemViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    onSucceedListener: () -> Unit = {}
) {
    GomoSurface(Modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            // True after a redeem click with no code; marks the input incorrect until it gains
            // focus.
            var showEnterCode = remember { mutableStateOf(false) }
            // Null until the model's code output first emits; the input and the redeem click both
            // read it.
            var code = model.code.output.observeAsState()

            val (toolbar, codeInput, redeemButton) = createRefs()

            RedeemToolbar(
                Modifier.constrainAs(toolbar, TopToParentTop),
                onBackClick = onBackClickListener
            )

            CodeInput(
                Modifier.constrainAs(codeInput, TopToToolbarBottom(toolbar)),
                code = code.value,
                isIncorrect = showEnterCode.value,
                onFocus = HideEnterCodeAction(showEnterCode),
                onUpdate = UpdateCodeAction(model)
            )

            RedeemButton(
                Modifier.constrainAs(redeemButton, BottomToParentBottom),
                onClick = RedeemClickAction(model, code, showEnterCode)
            )
        }

        val isLoading = model.isLoading.observeAsState()
        // Compared with true because the observed value may be null; null counts as not loading.
        if (isLoading.value == true) {
            LoadingScreen()
        } else {
            // Results are only shown while not loading; a null result shows nothing.
            when (val result = model.redeemResult.observeAsState().value) {
                is RedeemResult.Invalid -> {
                    GomoRemindDialog(
                        InvalidDialogAction(model),
                        "Oops! This voucher code is invalid. Please enter a valid code.",
                        stringResource(2131951824)
                    )
                }
                is RedeemResult.AlreadyRedeemed -> {
                    GomoRemindDialog(
                        AlreadyRedeemedDialogAction(model),
                        "Oops! This voucher code has been used.",
                        stringResource(2131951824)
                    )
                }
                is RedeemResult.Succeed -> { onSucceedListener() }
                is RedeemResult.Error -> { ErrorHandler.handle(result.error) }
            }
        }
    }
}
