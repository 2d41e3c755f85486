package ph.com.talribex.gomo.ui.account.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoSwitch
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The settings list: biometric login, on while an encrypted number and PIN are stored. Turning it
 * on goes to [biometricClick] (enable screen), turning it off clears what is stored. The row shows
 * only when [hideBiometric] is true, which the fragment passes when the device can authenticate.
 */
@Composable
fun SettingScreen(
    settingViewModel: SettingViewModel,
    hideBiometric: Boolean,
    onBack: () -> Unit,
    biometricClick: () -> Unit
) {
    val biometricOn = settingViewModel.biometricAuthentic.observeAsState().value != null
    Surface(modifier = Modifier.fillMaxSize()) {
        Column {
            GoMoToolbar(title = stringResource(id = R.string.settings), onLeftIconClickListener = onBack)
            if (hideBiometric) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.biometric_login),
                        style = typography.body1,
                        modifier = Modifier.weight(1f)
                    )
                    GoMoSwitch(
                        notNullChecked = biometricOn,
                        onCheckedChange = { checked ->
                            if (checked) biometricClick() else settingViewModel.clearBiometricAuthentic()
                        }
                    )
                }
            }
        }
    }
}
