/*
 * Draws the welcome screen for a signed-out user: a remotely configured background image, a close
 * icon that leads to guest mode, and actions to log in, activate a SIM or go shopping. The caller
 * supplies all navigation as callbacks, and the only local state is whether the activation
 * reminder dialog is open. Tapping the activate button only opens that dialog; onActivateSim runs
 * from the dialog's confirm action instead. The background URL is read from the configs LiveData
 * of StrapiViewModel, so the screen recomposes whenever new configs arrive.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.promo.PromoContent

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.FilledLightButton
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.IconRightTextButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

@Composable
fun WelcomeScreen(
    strapiViewModel: StrapiViewModel,
    onLogin: () -> Unit,
    onActivateSim: () -> Unit,
    onGoShop: () -> Unit,
    onGoGuest: () -> Unit = {},
) {
    // Kept across recompositions by remember. Only the dialog's dismiss callback sets it back to
    // false.
    var showActivateDialog by remember {
        mutableStateOf(false)
    }
    // observeAsState has no initial value here, so this is null until the LiveData first emits.
    val strapiConfigsResult by strapiViewModel.configs
        .observeAsState()
    // Children are emitted in this order: optional dialog, background image, close-icon row, then
    // the action column.
    GomoSurface {
        if (showActivateDialog) {
            val activateDialogTitle = stringResource(id = R.string.dialog_activate_title)
            val activateDialogMessage = stringResource(id = R.string.dialog_activate_message)
            GomoRemindDialog(
                onDialogDismiss = { showActivateDialog = false },
                title = activateDialogTitle,
                textRemind = AnnotatedString(activateDialogMessage),
                onConfirmClick = onActivateSim,
            )
        }
        // Looks up the "welcome_background" entry typed as SimpleContent, whose content field
        // supplies the image URL.
        val welcomBackground =
            StrapiViewModel.getConfig<PromoContent.SimpleContent>("welcome_background", strapiConfigsResult)
        // A missing config gives an empty URL, and R.drawable.bg_splash is passed as the
        // placeholder.
        GoMoImage(
            modifier = Modifier.fillMaxSize(),
            url = welcomBackground?.content ?: "",
            contentDescription = null,
            placeholder = R.drawable.bg_splash,
            contentScale = ContentScale.Crop
        )

        Row (modifier = Modifier.fillMaxWidth(),
             horizontalArrangement = Arrangement.Start){
            // The weighted spacer takes all spare width, so the close icon sits at the end even
            // though the row arranges from Start.
            Spacer(modifier = Modifier.weight(1f))
            // Because clickable comes before padding, the tappable area includes the 20dp end and
            // top padding.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onGoGuest)
                    .padding(end = 20.dp, top = 20.dp)
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // This weighted spacer absorbs the leftover height, pushing the buttons and shop row
            // toward the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            FilledLightButton(
                text = stringResource(id = R.string.text_login),
                buttonHeight = GomoButtonHeight.MEDIUM,
                onClick = onLogin
            )

            Spacer(modifier = Modifier.height(15.dp))
            // Does not call onActivateSim directly. It only opens the reminder dialog above.
            IconRightTextButton(
                text = stringResource(id = R.string.text_activate_sim),
                buttonHeight = GomoButtonHeight.MEDIUM,
                onClick = { showActivateDialog = true },
                iconRes = R.drawable.ic_arrow_right
            )
            Spacer(modifier = Modifier.height(40.dp))
            // SpaceBetween places the label at the start and the shop link at the far end of the
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.text_buy_new_sim),
                    style = typography.subtitle1
                )
                // Only this text is clickable, and it is styled with the seafoam color and an
                // underline so it reads as a link.
                Text(
                    text = stringResource(id = R.string.text_go_shop),
                    modifier = Modifier.clickable(onClick = onGoShop),
                    color = auxiliarySeafoam800,
                    textDecoration = TextDecoration.Underline,
                    style = typography.subtitle1
                )
            }
        }
    }

}
