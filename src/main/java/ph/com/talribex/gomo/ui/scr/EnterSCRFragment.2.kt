package ph.com.talribex.gomo.ui.scr

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout

import errors.ErrorHandler

import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

@Preview
@Composable
private fun PreviewEnterSCRScreen() {
    GomoTheme {
    }
}

@Composable
fun EnterSCRScreen(
    url: String,
    args: EnterSCRFragmentArgs,
    scrViewModel: SCRViewModel,
    configViewModel: ConfigViewModel,
    scrServiceViewModel: SCRServiceViewModel,
    onSCRVerifiedClickListener: () -> Unit = {},
    onBackClickListener: () -> Unit = {},
    onEnterSCRClickedListener: () -> Unit = {},
    onLaterClickedListener: () -> Unit = {},
    onShowMaintenanceListener: () -> Unit = {}
) {
    /*
    * ViewModel
    * */
    val scrUiInfoState by scrViewModel.scrUiInfoState.collectAsState()
    // observeAsState gives null until the LiveData first emits, so every read of this state below
    // uses safe calls.
    val checkSimRegistrationStatusState by scrServiceViewModel.checkSimRegistrationStatusState.observeAsState()
    val checkMaintenanceAndUpdateState by
        configViewModel.checkMaintenanceAndUpdateState.collectAsState()

    /*
    * Local State
    * */
    var showLoading by remember {
        mutableStateOf(true)
    }
    var clickNext by remember {
        mutableStateOf(false)
    }

    /*
    * UI
    * */
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            GoMoToolbar(
                title = "SIM Registration FAQs",
                isHomeButton = !scrUiInfoState.enableBack,
                onClick = onBackClickListener
                )

            // weight(1f) gives the page the leftover height, keeping the buttons below it on
            // screen.
            ConstraintLayout(
                modifier = Modifier.weight(1f)
            ) {
                // The factory runs once, so a url that changes after the first composition does
                // not reload the page.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        WebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    // showLoading starts true, so the overlay covers the WebView
                                    // until the first page finishes loading.
                                    showLoading = false
                                }
                            }
                            loadUrl(url)
                        }
                    }
                )
                // Declared after the AndroidView so the overlay is drawn on top of it.
                if (showLoading) {
                    LoadingScreen()
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            GradientButton(
                text = "Next",
                modifier = Modifier.padding(horizontal = 20.dp),
                size = GomoButtonHeight.MEDIUM,
                onButtonClickListener = {

                    if(args.msisdn.isEmpty() || args.referenceId.isEmpty()) {
                        onEnterSCRClickedListener()
                        return@GradientButton
                    }

                    clickNext = true
                    scrViewModel.setBackFromCreateAccount(false)
                    if(scrUiInfoState.needCheck && !scrViewModel.isBackFromCreateAccount()) {
                        scrServiceViewModel.checkSimRegistrationStatus(
                            args.msisdn,
                            args.referenceId
                        )
                    } else {
                        onEnterSCRClickedListener()
                    }


                }
            )

            if(scrUiInfoState.enableLaterFinish) {
                Spacer(modifier = Modifier.height(15.dp))
                FilledDarkButton(
                    text = "Finish registration later",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    size = GomoButtonHeight.MEDIUM,
                    onButtonClickListener = onLaterClickedListener
                )
            }

            Spacer(
                modifier = Modifier.height(40.dp)
            )
        }

        /*
        * Actions
        * */
        if(checkSimRegistrationStatusState?.loading == true) {
            LoadingScreen()
        } else if(checkSimRegistrationStatusState?.error != null) {
            checkSimRegistrationStatusState?.error?.let {
                ErrorHandler.handle(it)
            }
        } else if(checkSimRegistrationStatusState?.msisdnRegistered != null) {
            if(checkSimRegistrationStatusState?.msisdnRegistered == true) {
                onSCRVerifiedClickListener()
            } else {
                onEnterSCRClickedListener()
            }
        }

        // The maintenance and update result is acted on only after Next has been pressed. Each
        // outcome except loading clears clickNext so it is handled once. If maintenance is null
        // and needUpdate is not true, no branch matches and clickNext stays set.
        if(clickNext) {
            when {
                checkMaintenanceAndUpdateState.loading -> LoadingScreen()
                checkMaintenanceAndUpdateState.error != null -> {
                    clickNext = false
                    checkMaintenanceAndUpdateState.error?.let {
                        ErrorHandler.handle(it)
                    }
                }
                // App maintenance and a needed update only clear the flag; nothing is navigated to
                // from here.
                checkMaintenanceAndUpdateState.maintenance?.isAppInMaintenance() == true -> {
                    clickNext = false
                }
                checkMaintenanceAndUpdateState.maintenance?.isActivationInMaintenance() == true -> {
                    clickNext = false
                    onShowMaintenanceListener()
                }
                checkMaintenanceAndUpdateState.needUpdate == true -> {
                    clickNext = false
                }
                // Reached only when maintenance is present, neither app nor activation is in
                // maintenance, and no update is needed. It then makes the same choice as the Next
                // button.
                checkMaintenanceAndUpdateState.maintenance?.isActivationInMaintenance() == false -> {
                    clickNext = false

                    if(scrUiInfoState.needCheck && !scrViewModel.isBackFromCreateAccount()) {
                        scrServiceViewModel.checkSimRegistrationStatus(
                            args.msisdn,
                            args.referenceId
                        )
                    } else {
                        onEnterSCRClickedListener()
                    }
                }
            }
        }
    }

}
