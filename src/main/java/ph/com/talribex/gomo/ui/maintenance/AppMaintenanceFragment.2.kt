package ph.com.talribex.gomo.ui.maintenance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.MaintenanceScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme

@Composable
fun AppMaintenanceScreen(
    isAppMaintenance: Boolean,
    onBackClick: () -> Unit)
{
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The toolbar with its back action appears only when isAppMaintenance is false, so
            // with true the screen offers no back control.
            if (!isAppMaintenance)
                GoMoToolbar(onBackClick = onBackClick)
            MaintenanceScreen(modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
@Preview
fun PreviewAppMaintenanceScreen(){
    GomoTheme {
        // Previews the true case, which renders without the toolbar.
        AppMaintenanceScreen(isAppMaintenance = true, onBackClick = {})
    }
}
