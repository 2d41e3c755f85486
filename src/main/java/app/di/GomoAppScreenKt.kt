/*
 * Draws the app's root UI: it applies the theme, paints the system bars, turns queued toast
 * messages into snackbars, and shows up to two dialogs driven by state the caller owns. The caller
 * holds showSCRDialog and showOptionalUpdateDialog, and this code only clears them on dismiss or
 * skip while reporting choices through the callbacks. The snackbar queue is the shared
 * ToastManager.messages flow, where each emission shows the head message and then removes it,
 * which causes the next emission. The SIM registration text depends on config state read during
 * composition and on the old-user check in SCRServiceViewModel.
 */
package app.di

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.content.res.ResourcesCompat
import app.datetime.DateFormatPattern.LongDatePaddedPattern
import app.datetime.DateFormatter
import app.datetime.FileUtils
import app.feedback.ToastManager
import app.window.BarColors
import app.window.SystemBarsController
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.mainPurple800

@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun GomoApp(
    view: View,
    showSCRDialog: MutableState<Boolean>,
    showOptionalUpdateDialog: MutableState<ScrStatusState>,
    scrServiceViewModel: SCRServiceViewModel,
    configViewModel: ConfigViewModel,
    resources: Resources = LocalContext.current.resources,
    context: Context = LocalContext.current,
    onSimConfirm: () -> Unit = {},
    onUpdateDismiss: () -> Unit = {},
    onUpdateClick: (version: String) -> Unit = {}
) {
    GomoTheme {
        //Status Bar
        val window = LocalView.current.parent.let { (it as? DialogWindowProvider)?.window }
            ?: LocalView.current.context.getActivity()?.window
        val localView = LocalView.current
        // The bar controller is recreated only when the view or the resolved window changes. The
        // window comes from the dialog host when the view sits inside a dialog, and otherwise from
        // the activity found by unwrapping the context.
        val uiController = remember(localView, window) {
            SystemBarsController(localView, window)
        }
        with(uiController) {
            applyBarAppearance(
                color = mainPurple800,
                isLightStatusBar = mainPurple800.luminance() > 0.5f,
                enforceNavigationContrast = true,
                transformColorForLightContent = BarColors.scrimTransform,
            )
        }

        val coroutineScope = rememberCoroutineScope()
        val store = ToastManager
        // The effect is keyed on a singleton, so it starts once per composition and keeps
        // collecting. For example, a list [A, B] shows A and is updated to [B]; that emission
        // shows B and leaves [], which is ignored by the isNotEmpty check.
        LaunchedEffect(store) {
            store.messages.asStateFlow().collect { messages ->
                if (messages.isNotEmpty()) {
                    val message = messages.first()
                    val snackbarText =
                        message.messageText ?: resources.getText(message.messageId)
                    val snackbar = Snackbar.make(context, view, "$snackbarText", Snackbar.LENGTH_SHORT)
                    // Every message gets the same red background, whatever its content.
                    val color = ResourcesCompat.getColor(resources, R.color.red_tertiary_60, null)
                    snackbar.setBackgroundTint(color)

                    // Centering and the two-line cap are applied only if the snackbar's text view
                    // is found; otherwise the default layout stays.
                    snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        maxLines = 2
                    }
                    snackbar.show()
                    // Removal matches by id, so any queued entries that share the shown message's
                    // id are dropped together.
                    store.messages.update {
                        it.filterNot { err -> err.id == message.id }
                    }
                }
            }
        }

        if (showSCRDialog.value) {
            // The config is read as a plain value at composition time, so the text reflects the
            // state of the latest recomposition.
            val scrState = configViewModel.configUiState.value
            GomoRemindDialog(
                onDialogDismiss = { showSCRDialog.value = false },
                title = "SIM Registration Incomplete",
                textRemind = with(scrState) {
                    if (scrServiceViewModel.isOldUser(migrationDate)) {
                        // terminationDate is converted from seconds to milliseconds, for example
                        // 1_700_000_000 becomes 1_700_000_000_000. A missing setup gives 0, which
                        // is always earlier than now, so the generic text is shown.
                        val terminationDate = scrSetup?.terminationDate?.times(1000) ?: 0L
                        val currentTime =
                            currentServerTime ?: System.currentTimeMillis()

                        // A deadline that has already passed gets the generic text, while a future
                        // one gets the dated sentence built below.
                        if (terminationDate < currentTime) {
                            AnnotatedString("We've detected that your GOMO SIM is not yet fully registered. Complete your registration by providing other requirements such as uploading a picture of your valid government ID in the GOMO PH app.")
                        } else {

                            val date = DateFormatter.formatDate(Date(terminationDate), LongDatePaddedPattern.INSTANCE, null)
                            // Only the formatted deadline is bold, surrounded by plain text.
                            buildAnnotatedString {
                                append("Complete your SIM registration by confirming your details and uploading a valid government-issued ID on or before ")
                                withStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    append("$date")
                                }
                                append(" to continue enjoying GOMO.")
                            }
                        }

                    } else {
                        // Users who fail the old-user check always see the generic text, with no
                        // deadline.
                        AnnotatedString("We've detected that your GOMO SIM is not yet fully registered. Complete your registration by providing other requirements such as uploading a picture of your valid government ID in the GOMO PH app.")
                    }
                },
                textButton = "Complete my SIM registration",
                onConfirmClick = onSimConfirm
            )
        }

        if (showOptionalUpdateDialog.value.showDialog) {
            val latestVersionCode = showOptionalUpdateDialog.value.latestVersion

                // Skipping (or dismissing) hides the dialog and clears the shown version.
                val hideUpdate = { showOptionalUpdateDialog.value = ScrStatusState(showDialog = false,
                    latestVersion = ""
                ) }
                // Dismiss and Skip both reset the state to hidden with an empty version. Confirm
                // leaves showOptionalUpdateDialog untouched here; it opens the store listing for
                // this app's own package and passes the version to onUpdateClick.
                GomoTwoButtonDialog(onDialogDismiss = hideUpdate,
                    onCancelClick = hideUpdate,
                    onConfirmClick = {
                        FileUtils.openPlayStore(context, context.packageName)
                        onUpdateClick(latestVersionCode) },
                    title = "Please Update",
                    textMessage = "A new GOMO version $latestVersionCode has been released. Please click update to download the new version.",
                    textTopButton = "Update",
                    textBottomButton = "Skip")

        }
    }
}

// Walks the context wrappers down to the hosting activity, if any.
private tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
