/*
 * These components wrap the material Checkbox and Switch in the app's pink palette. State is
 * hoisted, so the caller passes the checked value and must update it from onCheckedChange for the
 * control to change.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.disabled
import ph.com.talribex.gomo.ui.theme.mainPink800

/**
 * The fixed 25.dp size is chained after the caller's modifier. Checked and unchecked both use
 * mainPink800, disabled states use the disabled color, and the default onCheckedChange does
 * nothing.
 */
@Composable
fun GoMoCheckBox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,

    ) {
    Checkbox(
        checked = checked,
        onCheckedChange =  onCheckedChange,
        modifier = modifier
            .width(25.dp)
            .height(25.dp),
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = mainPink800,
            uncheckedColor = mainPink800,
            checkmarkColor = Color.White,
            disabledColor = disabled,
            disabledIndeterminateColor = disabled,
        ),
    )

}


/**
 * Renders an unchecked box inside GomoTheme for the design preview.
 */
@Preview
@Composable
private fun PreviewGoMoCheckBox() {
    GomoTheme{
        GoMoCheckBox(checked = false)
        
    }
}

/**
 * Only the checked thumb and track colors are overridden. Unchecked and disabled colors come from
 * SwitchDefaults.
 */
@Composable
fun GoMoSwitch(
    notNullChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Switch(
        checked = notNullChecked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(checkedThumbColor = mainPink800, checkedTrackColor = mainPink800)
    )
}
