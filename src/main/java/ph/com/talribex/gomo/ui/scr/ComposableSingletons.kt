/*
 * Keeps six composable lambdas as static fields, each drawing one screen or item with fixed inputs
 * such as empty strings, default models, a set reference number and no-op callbacks.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo

object ComposableSingletons {
  /**
   * viewModel() fetches or creates each view model from the current ViewModelStoreOwner, so this
   * lambda needs one in the composition; none of the other lambdas take view models.
   */
  @JvmField
  val lambda1: @Composable () -> Unit = {
    val scrViewModel = viewModel<SCRViewModel>()
    val scrServiceViewModel = viewModel<SCRServiceViewModel>()
    val configViewModel = viewModel<ConfigViewModel>()

    EnterSCRScreen(
      url = "",
      args = EnterSCRFragmentArgs("", "", ""),
      scrViewModel = scrViewModel,
      configViewModel = configViewModel,
      scrServiceViewModel = scrServiceViewModel,
    )
  }
  /**
   * The address and personal-info screens get their models from default() rather than from any
   * stored state.
   */
  @JvmField
  val lambda2: @Composable () -> Unit = {
    SCRHomeAddressScreen(homeAddress = HomeAddress.default())
  }
  @JvmField
  val lambda3: @Composable () -> Unit = {
    SCRPersonalInfoScreen(personalInfo = PersonalInfo.default(), uiInfo = SCRUIInfo())
  }
  /**
   * With every callback empty, clicks on this screen do nothing.
   */
  @JvmField
  val lambda4: @Composable () -> Unit = {
    RegistrationCompleteScreen(
      initialStatus = true,
      referenceNumber = "1234567",
      onNextClick = {},
      onTryAgainClick = {},
      onSendEmailLink = {},
    )
  }
  @JvmField
  val lambda5: @Composable () -> Unit = {
    SCRVerifiedScreen()
  }
  @JvmField
  val lambda6: @Composable () -> Unit = {
    UploadFileItem("SupportDocs.pdf")
  }
}
