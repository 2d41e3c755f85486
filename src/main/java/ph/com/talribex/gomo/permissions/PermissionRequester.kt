/*
 * A composable that remembers one permission's status and a system request launcher. It returns a
 * PermissionController whose getStatus reads that remembered state and whose request starts the
 * system dialog.
 */
package ph.com.talribex.gomo.permissions

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission from a screen: the controller reads the current status and
 * launches the system request; a grant calls requestSuccessThen(true), a refusal requestFailThen.
 */
object PermissionRequester {
    @Composable
    fun requestPermission(
        permission: String,
        requestFailThen: () -> Unit = {},
        requestSuccessThen: (Boolean) -> Unit,
    ): PermissionController {
        val context = LocalContext.current
        // Checks against the context on each call, and any non-granted result is reported as
        // Denied(false).
        fun current(): PermissionStatus =
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.Granted.instance
            else PermissionStatus.Denied(false)
        // remember is keyed on permission, so a new permission string recomputes the initial
        // status. Holding it as state lets readers recompose when the callback changes it.
        var status by remember(permission) { mutableStateOf(current()) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            status = current()
            // requestSuccessThen always receives true, and a refusal calls requestFailThen with no
            // argument.
            if (granted) requestSuccessThen(true) else requestFailThen()
        }
        return remember(launcher) {
            object : PermissionController {
                override fun getStatus(): PermissionStatus = status
                /**
                 * The outcome arrives later in the launcher callback, not as a return value.
                 */
                override fun request() = launcher.launch(permission)
            }
        }
    }
}
