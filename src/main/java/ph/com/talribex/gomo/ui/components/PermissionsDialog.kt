package ph.com.talribex.gomo.ui.components

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ph.com.talribex.gomo.R

/**
 * Shows the permission related dialogs: one that leads to the app settings
 * and a rationale dialog.
 *
 * @param showSettingDialog
 * A boolean to show the dialog that opens the app settings (where user can manually enable a permission)
 *
 * @param onClearDialogFlag
 * Clear an event trigger flag.
 *
 * @param showRationaleDialog
 * A boolean to trigger a rationale dialog.
 *
 * @param onShowRationaleOkTapped
 * Called when OK is tapped on the rationale dialog.
 *
 * @param rationaleText
 * Rationale reason.
 *
 * @param goSettingText
 * Message of the app settings dialog.
 */
@Composable
fun PermissionDialog(
    showSettingDialog: Boolean,
    onClearDialogFlag: () -> Unit,

    //Optional dialogs (For permissions)
    showRationaleDialog: Boolean = false,
    modifier: Modifier = Modifier,
    onShowRationaleOkTapped: () -> Unit = {},
    rationaleText: String = stringResource(R.string.gallery_permissions_textfield_message),
    goSettingText: String = stringResource(R.string.gallery_permissions_scroll_settings),
) {
    // Fills the screen even when neither flag is set.
    Surface(modifier = modifier.fillMaxSize()) {
        // Read during composition because the OK handler runs outside it and cannot read
        // composition locals.
        val context = LocalContext.current
        //First Dialog (Navigate to app settings)
        if (showSettingDialog) {
            // OK opens settings but never calls onClearDialogFlag, so the dialog stays until the
            // caller resets the flag.
            GomoTwoButtonDialog(
                onDialogDismiss = {},
                onCancelClick = onClearDialogFlag,
                onConfirmClick = {
                    // Open App settings
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The "package:" scheme targets this app's own details page.
                            data = Uri.parse("package:${context.packageName}")
                        }
                    context.startActivity(intent)
                },
                textTopButton = "Go to Settings",
                textMessage = goSettingText,
            )
        }
        // Second Dialog (Custom rationale dialog box)
        if (showRationaleDialog) {
            // Both flags may be true at once; both dialogs then show and dismiss through the same
            // callback.
            GomoRemindDialog(
                onDialogDismiss = onClearDialogFlag,
                textRemind = rationaleText,
                onConfirmClick = onShowRationaleOkTapped
            )
        }
    }
}
