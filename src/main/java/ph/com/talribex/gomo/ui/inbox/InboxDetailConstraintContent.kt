/*
 * Builds the detail screen for one inbox message inside a Compose ConstraintLayout: a toolbar
 * pinned to the top, the message date below it, and a body that fills the space down to the
 * parent's bottom. When the detail text contains "html", the body is rendered in a WebView.
 * Otherwise it is shown as plain text in a scrolling column. In the WebView path, every link the
 * page tries to open is intercepted. An activation-gift link sets a checking flag and asks the
 * gift view model for eligibility; once the config state and the eligibility state have both
 * stopped loading, one outcome is chosen: a toast, one of two dialogs, or a deeplink. The
 * composables use refs and constraints from the stored ConstraintLayoutScope, so invoke must run
 * inside that layout's content.
 */
package ph.com.talribex.gomo.ui.inbox

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import app.datetime.DateFormatPattern
import app.feedback.ToastManager
import app.datetime.DateFormatter
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.priladex.PriladexStatus
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Holds the layout scope, the navigation callbacks and the view models that invoke() draws into
 * that scope; calling the instance like a function emits the whole screen.
 */
class InboxDetailConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onBackClickListener: () -> Unit,
    private val message: Message,
    private val onGotoHistoryListener: () -> Unit,
    private val onGotoHomeListener: () -> Unit,
    private val configViewModel: ConfigViewModel,
    private val giftViewModel: PriladexViewModel,
    private val handleDeeplink: (link: String) -> Unit
) {
    @Composable
    operator fun invoke() = scope.run {
        // The constraints form a vertical chain: the toolbar is at the parent's top, the date is
        // under the toolbar, and the body runs from the date's bottom to the parent's bottom.
        val (refToolbar, refDate, refBody) = createRefs()
        GoMoToolbar(
            onLeftIconClickListener = onBackClickListener,
            modifier = Modifier.constrainAs(refToolbar) {
                top.linkTo(parent.top)
            }
        )

        // The message time is formatted with the short date-time pattern and shown full width with
        // 20dp side padding.
        val dateText = DateFormatter.format(message.time, DateFormatPattern.ShortDateTimePattern.INSTANCE, null)

        Text(
            text = dateText,
            style = typography.body2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .constrainAs(refDate) {
                    top.linkTo(refToolbar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // The WebView client sets this while a page load is in progress and clears it when loading
        // ends; it is read at the end of invoke to show the spinner.
        val showPreloader = remember {
            mutableStateOf(false)
        }

        // A null detail becomes an empty string, which contains no "html" and so goes to the
        // plain-text path as an empty Text.
        val inboxDetail = message.inboxDetail ?: ""

        // This is a case-sensitive substring test, so uppercase "HTML" alone selects the
        // plain-text path, while any text containing lowercase "html" anywhere selects the
        // WebView.
        val isHtml = inboxDetail.contains("html")
        val showLinkedDialog = remember {
            mutableStateOf(false)
        }
        val showRemindDialog = remember {
            mutableStateOf(false)
        }
        // Shown for an already-claimed gift. Confirming goes to the history screen, cancelling
        // goes to the home screen, and dismissing only hides the dialog.
        if (showLinkedDialog.value) {
            GomoTwoButtonDialog(
                onDialogDismiss = { showLinkedDialog.value = false },
                onConfirmClick = { onGotoHistoryListener() },
                textMessage = stringResource(R.string.dialog_linked_subtitle),
                onCancelClick = { onGotoHomeListener() },
                textTopButton = "View transaction history",
                textBottomButton = "Back",
            )
        }
        // Shown for an expired gift; dismissing only clears the flag.
        if (showRemindDialog.value) {
            GomoRemindDialog(
                onDialogDismiss = { showRemindDialog.value = false },
                textRemind = stringResource(R.string.dialog_remind_to_check_status),
            )
        }
        if (isHtml) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .zIndex(-1f)
                    .constrainAs(refBody) {
                        top.linkTo(refDate.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // With fillToConstraints, the body's height is exactly the gap between the
                        // date and the parent's bottom.
                        height = Dimension.fillToConstraints
                    }
            ) {
                // These states are collected only on the HTML path, because the gift check can
                // only start from a link inside the WebView.
                val configState = configViewModel.configUiState.collectAsState()
                val checkState = giftViewModel.checkRewardEligibleState.observeAsState()
                val isCheckingGift = remember {
                    mutableStateOf(false)
                }
                // While a check is pending, a transparent loading overlay stays up as long as
                // either source is loading. After that, the first matching branch wins, in order.
                // For example, if enable is null and the status is NORMAL, no earlier branch
                // matches and the enabled-and-normal branch needs enable == true, so the else
                // toast appears.
                if (isCheckingGift.value) {
                    if (configState.value.loading || checkState.value?.isLoading == true) {
                        LoadingScreen(Color.Transparent)
                    } else {
                        // Resolve the gift check once config and eligibility have both loaded
                        when {
                            configState.value.error != null ->
                                ToastManager.showToastText(stringResource(R.string.priladex_system_error_text))
                            configState.value.priladexConfig?.enable == false ->
                                ToastManager.showToastText(stringResource(R.string.priladex_not_available_text))
                            checkState.value?.error != null ->
                                ToastManager.showToastText(stringResource(R.string.priladex_system_error_text))
                            checkState.value?.priladexStatus == PriladexStatus.ALREADY_CLAIMED ->
                                showLinkedDialog.value = true
                            checkState.value?.priladexStatus == PriladexStatus.EXPIRE ->
                                showRemindDialog.value = true
                            configState.value.priladexConfig?.enable == true &&
                                    checkState.value?.priladexStatus == PriladexStatus.NORMAL ->
                                handleDeeplink("https://go.app.example/activation-gift")
                            else ->
                                ToastManager.showToastText(stringResource(R.string.priladex_system_error_text))
                        }
                        // Clearing the flag here keeps the toast or dialog from firing again on
                        // the next recomposition. That recomposition skips this block until
                        // another gift link is tapped.
                        isCheckingGift.value = false
                    }
                }
                // AndroidView runs its factory when the view is first created, so the WebView and
                // its client are built, and the HTML is loaded, at that point.
                AndroidView(
                    factory = { mContext ->
                        WebView(mContext).also { mWebView ->
                            mWebView.webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    request: WebResourceRequest?
                                ): Boolean {
                                    // An activation-gift link starts the gift check above; every
                                    // other navigation the page attempts is handed to
                                    // handleDeeplink, and returning true stops the WebView from
                                    // loading the URL itself.
                                    if (request?.url.toString().contains("/activation-gift")) {
                                        // The flag is set before the request starts, so the
                                        // loading and result branches above react to the state
                                        // updates that the request produces.
                                        isCheckingGift.value = true
                                        giftViewModel.checkRewardEligible()
                                    } else {
                                        handleDeeplink(request?.url.toString())
                                    }
                                    return true
                                }

                                override fun onPageStarted(
                                    view: WebView?,
                                    url: String?,
                                    favicon: Bitmap?
                                ) {
                                    // This turns the spinner on for every page load the WebView
                                    // begins, including the initial loadDataWithBaseURL.
                                    showPreloader.value = true
                                    super.onPageStarted(view, url, favicon)
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    // This hides the spinner when the WebView reports that the
                                    // load has ended.
                                    showPreloader.value = false
                                    super.onPageFinished(view, url)
                                }
                            }
                            // The raw detail string is loaded as UTF-8 HTML with no base URL and
                            // no history URL.
                            mWebView.loadDataWithBaseURL(null, message.inboxDetail ?: "", "text/html", "UTF-8", null)
                        }
                    }
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .constrainAs(refBody) {
                        top.linkTo(refDate.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    }
            ) {
                // fromHtml parses the markup, and toString keeps only the text, dropping styling
                // spans such as bold or links.
                Text(
                    HtmlCompat.fromHtml(inboxDetail, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                    style = typography.body1,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // Only the WebView callbacks ever set this flag, so on the plain-text path the spacer and
        // the red 60dp spinner never appear.
        if (showPreloader.value) {
            Spacer(modifier = Modifier.size(40.dp))
            CircularProgressIndicator(
                color = Color.Red,
                strokeWidth = 2.dp,
                modifier = Modifier
                    .height(60.dp)
                    .width(60.dp)
            )
        }
    }
}
