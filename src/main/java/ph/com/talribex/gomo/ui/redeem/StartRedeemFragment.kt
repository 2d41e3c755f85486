/*
 * Shows the voucher redeem screen in Compose and routes what it produces. StartRedeemFragment
 * copies the navigation argument's source onto a RedeemViewModel shared across the redeem
 * navigation graph. It then hosts StartRedeemScreen, wiring back to navigateUp and success to the
 * result fragment. The screen observes the model's code, loading flag and redeem result LiveData.
 * The text field edits the code, the button starts redemption, and each result becomes a dialog,
 * the success callback or an ErrorHandler call. Dismissing a dialog clears the result, which
 * returns the screen to its idle state.
 */
package ph.com.talribex.gomo.ui.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import errorhandling.ErrorHandler

@AndroidEntryPoint
class StartRedeemFragment() : HiltFragment() {

  private val args by navArgs<StartRedeemFragmentArgs>()
  /**
   * Scoped to the R.id.redeem navigation graph, so any destination in that graph that asks for it
   * by the same graph id gets this same instance, including its redeemSource and result.
   */
  private val viewModel by hiltNavGraphViewModels<RedeemViewModel>(R.id.redeem)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // This runs on every view creation, before the screen is composed, so the shared model already
    // holds the source this fragment was opened with.
    viewModel.redeemSource = args.source
    // With no attached context this returns null and no view is created.
    return context?.let {
      ComposeView(it).apply {
        setContent {
          GomoTheme {
            StartRedeemScreen(
              model = viewModel,
              onBackClickListener = { findNavController().navigateUp() },
              onSucceedListener = {
                findNavController().navigateSafelyToDirections(
                  StartRedeemFragmentDirections
                    .actionStartRedeemFragmentToRedeemResultFragment()
                )
              }
            )
          }
        }
      }
    }
  }
}

@Preview
@Composable
private fun PreviewStartRedeemScreen() {
    GomoTheme {
        // Uses the plain viewModel() factory rather than Hilt, so the preview renders only where
        // RedeemViewModel can be built without injected arguments.
        StartRedeemScreen(model = viewModel())
    }
}

/**
 * The callbacks default to no-ops and the model defaults to viewModel(), so the preview can call
 * this with only a model.
 */
@Composable
internal fun StartRedeemScreen(
    model: RedeemViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    onSucceedListener: () -> Unit = {}
) {
    GomoSurface(Modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Error flag for the code field. It lives only in this composition and starts false,
            // so the field is unmarked when first shown.
            var showEnterCode = remember { mutableStateOf(false) }
            // This stays null until the model holds a code; CodeInput then shows an empty field.
            var code = model.code.observeAsState()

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

            // The click action is given the observed code state and the same error flag that
            // CodeInput reads.
            RedeemButton(
                Modifier.constrainAs(redeemButton, BottomToParentBottom),
                onClick = RedeemClickAction(model, code, showEnterCode)
            )
        }

        // While this flag is true, only the loading screen is drawn, so no dialog, success
        // navigation or error handling happens until loading ends. A null flag counts as not
        // loading.
        val isLoading = model.isLoading.observeAsState()
        if (isLoading.value == true) {
            LoadingScreen()
        } else {
            when (val result = model.redeemResult.observeAsState().value) {
                is RedeemResult.Invalid -> {
                    GomoRemindDialog(
                        InvalidDialogAction(model),
                        "Oops! This voucher code is invalid. Please enter a valid code.",
                        stringResource(R.string.dialog_got_it)
                    )
                }
                is RedeemResult.AlreadyRedeemed -> {
                    GomoRemindDialog(
                        AlreadyRedeemedDialogAction(model),
                        "Oops! This voucher code has been used.",
                        stringResource(R.string.dialog_got_it)
                    )
                }
                is RedeemResult.Succeed -> { onSucceedListener() }
                is RedeemResult.Error -> { ErrorHandler.handle(result.error) }
                // When no result is held, nothing extra is drawn over the form.
                null -> {}
            }
        }
    }
}

@Composable
private fun RedeemToolbar(modifier: Modifier, onBackClick: () -> Unit) {
    GoMoToolbar(modifier, title = stringResource(R.string.redeem_message), onLeftIconClickListener = onBackClick)
}

/** The code field; [isIncorrect] marks it until it gains focus ([onFocus]). */
@Composable
private fun CodeInput(modifier: Modifier, code: String?, isIncorrect: Boolean, onFocus: () -> Unit, onUpdate: (String) -> Unit) {
    // A null code is shown as an empty string. Only gaining focus calls onFocus; losing focus is
    // ignored.
    GoMoTextField(
        value = code ?: "",
        onValueChange = onUpdate,
        modifier = modifier.padding(20.dp),
        singleLine = true,
        isError = isIncorrect,
        onFocusChange = { if (it) onFocus() }
    )
}

@Composable
private fun RedeemButton(modifier: Modifier, onClick: () -> Unit) {
    GradientButton(text = stringResource(R.string.redeem_button_text), modifier = modifier.padding(20.dp), onClick = onClick)
}

/** Closing a result dialog clears the result, so it is not shown again. */
internal class InvalidDialogAction(private val viewModel: RedeemViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearRedeemResult()
}

/**
 * Does the same dismissal as InvalidDialogAction, as a separate type for the already-redeemed
 * dialog.
 */
internal class AlreadyRedeemedDialogAction(private val viewModel: RedeemViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearRedeemResult()
}
