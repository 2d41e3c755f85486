/*
 * Builds the account tab screen in Compose as one scrolling column holding a settings icon, menu
 * rows, a divider and a log-out row. generateAccountItem produces the row data; its lambdas either
 * navigate through the NavController or flip dialog flags owned by MyAccountScreen.
 * MyAccountItemView renders each row and decides whether a tap expands it or runs its action. Each
 * dialog is drawn over the column while its remember flag is true. Log-out asks for confirmation,
 * starts the view model's logout job, and clears user data only when that job completes.
 */
package ph.com.talribex.gomo.ui.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import config.FeatureFlags
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Owns the dialog flags and passes lambdas that toggle them down into the row list. The caller's
 * clearUserData runs only from the logout job's completion handler, never directly from a tap.
 */
@Composable
fun MyAccountScreen(
    navController: NavController,
    accountViewModel: AccountViewModel,
    clearUserData: () -> Unit
) {
    val context = LocalContext.current

    // These use plain remember, not rememberSaveable, so the dialog flags fall back to false when
    // the composition is recreated, unlike a row's expansion state.
    var showSimRequestReplacementDialog by remember {
        mutableStateOf(false)
    }
    var showProcessSimReplacementDialog by remember {
        mutableStateOf(false)
    }

    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // verticalScroll lets the content grow past the screen height, for example when a row
        // expands its sub-items or the flag-controlled port-in row is added.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
            ) {

                val (textTitle, settingIcon) = createRefs()
                // The settings icon is pinned 20dp from the right edge and 16dp from the top of
                // the header. Its click handler is the function that MyAccountScreenNavigate
                // builds from navController.
                Image(
                    painter = painterResource(R.drawable.ic_setting),
                    contentDescription = stringResource(id = R.string.settings),
                    modifier = Modifier
                        .constrainAs(settingIcon) {
                            end.linkTo(parent.end, margin = 20.dp)
                            top.linkTo(parent.top, margin = 16.dp)
                        }
                        .clickable(onClick = MyAccountScreenNavigate(navController))
                )
                Spacer(
                    Modifier.height(16.dp)
                )
            }
            Spacer(
                Modifier.height(16.dp)
            )
            // generateAccountItem runs again on every recomposition, including each change of a
            // dialog flag, so the row list and its lambdas are rebuilt each time. The two SIM
            // lambdas flip their flag rather than set it.
            generateAccountItem(
                navController,
                simReplacementRequestClick = {
                    showSimRequestReplacementDialog = !showSimRequestReplacementDialog
                },
                processSimReplacementClick = {
                    showProcessSimReplacementDialog = !showProcessSimReplacementDialog
                }
            ).forEach {item ->
                MyAccountItemView(
                    item
                )
            }
            Spacer(
                Modifier.height(16.dp)
            )
            Divider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(1.dp)
                    .background(color = purpleDivider, shape = RectangleShape)
            )
            Spacer(
                Modifier.height(16.dp)
            )
            // This flag is declared inside the column's content lambda, so it is remembered by its
            // position in that scope, next to the rows it controls.
            var showLogoutDialog by remember {
                mutableStateOf(false)
            }
            if (showLogoutDialog) {
                // Dismissing the dialog resets the flag. Confirming starts the logout job, and the
                // user data is wiped only after that job has finished.
                GomoTwoButtonDialog(
                    onDialogDismiss = {
                        showLogoutDialog = false
                    },
                    onConfirmClick = {
                        //wipe the data once the log-out call, which needs the stored session, is done
                        accountViewModel.logout().invokeOnCompletion { clearUserData.invoke() }
                    },
                    onCancelClick = {

                    },
                    textMessage = "Are you sure you want to log out?",
                    textTopButton = "Confirm",
                    textBottomButton = "Cancel"
                )
            }
            // The log-out row is built outside generateAccountItem so that it renders below the
            // divider. Its listener only raises showLogoutDialog; the actual logout waits for the
            // dialog's confirm button.
            MyAccountItemView(
                MyAccountItem(
                    title = "Log out",
                    startIcon = R.drawable.ic_logout_icon,
                    endIcon = R.drawable.ic_arrow_forward,
                    onClickListener = {
                        showLogoutDialog = true
                    }
                )
            )
            Spacer(
                Modifier.height(40.dp)
            )
        }

        // Both dialogs are placed inside the Surface after the Column, so they draw on top of the
        // list. Each dismissal flips a flag that is true at that point, so the flag ends up false.
        if (showSimRequestReplacementDialog) {
            GomoTwoButtonDialog(
                onDialogDismiss = {
                    showSimRequestReplacementDialog = !showSimRequestReplacementDialog
                },
                onConfirmClick = {
                    context
                },
                textMessage = stringResource(R.string.dialog_description_sim_replacement_help_center)
            )
        }

        // Confirming navigates to the MSISDN verification destination with
        // PROCESS_SIM_REPLACEMENT, the same destination the port-in sub-items use with other
        // OtpVerificationWay values.
        if (showProcessSimReplacementDialog) {
            //process sim replacement
            GomoRemindDialog(
                onDialogDismiss = {
                    showProcessSimReplacementDialog = !showProcessSimReplacementDialog
                },
                textRemind = "Please insert the SIM into your phone before you proceed.",
                onConfirmClick = {
                    navController.navigateSafelyToDirections(
                        AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                            OtpVerificationWay.PROCESS_SIM_REPLACEMENT
                        )
                    )
                }
            )
        }
    }
}

/**
 * Renders one menu row. A row counts as expandable exactly when its subItems list is non-empty,
 * and that decides whether a tap toggles isExpand or calls onClickListener.
 */
@Composable
private fun MyAccountItemView(item: MyAccountItem) {
    val isExpandable = item.subItems.isNotEmpty()
    // rememberSaveable keeps a row's open or closed state across recreation, so an expanded
    // section stays open where the dialog flags would reset.
    var isExpand by rememberSaveable {
        mutableStateOf(false)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .clickable {
                // Expandable items toggle their sub items, the others run their own action
                if (isExpandable) {
                    isExpand = !isExpand
                } else {
                    item.onClickListener()
                }
            }
    ) {
        val (startIconRef, titleRef, endIconRef, subItemsRef) = createRefs()
        Image(
            painter = painterResource(item.startIcon),
            contentDescription = null,
            modifier = Modifier.constrainAs(startIconRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )
        Text(
            text = item.title,
            modifier = Modifier.constrainAs(titleRef) {
                // The title starts 12dp after the start icon and is centred vertically on it by
                // linking both its top and its bottom to the icon.
                start.linkTo(startIconRef.end, margin = 12.dp)
                top.linkTo(startIconRef.top)
                bottom.linkTo(startIconRef.bottom)
            },
            style = typography.h4.copy(fontWeight = FontWeight.Normal)
        )
        // The sub-item column sits just below the start icon and lines up with the title's left
        // edge. AnimatedVisibility animates the column in and out as isExpand changes.
        AnimatedVisibility(
            visible = isExpand,
            modifier = Modifier.constrainAs(subItemsRef) {
                top.linkTo(startIconRef.bottom)
                start.linkTo(titleRef.start)
            }
        ) {
            Column {
                // clickable comes before padding in the modifier chain, so each sub-item's 16dp
                // top padding is part of its tap area. A tap runs only that sub-item's listener
                // and does not collapse the row.
                item.subItems.forEach { subItem ->
                    Text(
                        text = subItem.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                subItem.onClickListener()
                            }
                            .padding(top = 16.dp),
                        style = typography.body1
                    )
                }
            }
        }
        // The end icon switches to ic_minus only while an expandable row is open. For example, My
        // Account shows ic_plus when collapsed and ic_minus when expanded, and non-expandable rows
        // always show their own endIcon.
        Image(
            painter = painterResource(
                if (isExpandable && isExpand) R.drawable.ic_minus else item.endIcon
            ),
            contentDescription = null,
            modifier = Modifier.constrainAs(endIconRef) {
                end.linkTo(parent.end)
                top.linkTo(startIconRef.top)
                bottom.linkTo(startIconRef.bottom)
            }
        )
    }
}

/**
 * Returns a mutable ArrayList so that the flag-controlled row can be inserted after the fixed rows
 * are built. The SIM click parameters default to empty lambdas, so omitting them gives sub-items
 * that do nothing.
 */
private fun generateAccountItem(
    navController: NavController,
    simReplacementRequestClick: () -> Unit = {},
    processSimReplacementClick: () -> Unit = {}
): ArrayList<MyAccountItem> {
    // These are the five fixed rows in display order. Expandable rows pass an empty
    // onClickListener because MyAccountItemView never calls it for rows that have sub-items.
    val items = arrayListOf(
        MyAccountItem(
            startIcon = R.drawable.ic_account,
            title = "My Account",
            endIcon = R.drawable.ic_plus,
            onClickListener = {},
            subItems = listOf(
                MyAccountSubItem("User Profile") {
                    // Each sub-item captures navController and navigates to its destination only
                    // when tapped. Building the list does not navigate.
                    navController.navigateSafelyToDirections(
                        AccountFragmentDirections.actionAccountFragmentToNavProfile()
                    )
                },
                MyAccountSubItem("Update PIN") {
                    navController.navigateSafelyToDirections(
                        AccountFragmentDirections.actionAccountFragmentToNavUpdatePin()
                    )
                },
                MyAccountSubItem("Saved Addresses") {
                    navController.navigateSafelyToDirections(
                        AccountFragmentDirections.actionAccountFragmentToAddress()
                    )
                },
                MyAccountSubItem("Transaction History") {
                    navController.navigateSafelyToDirections(
                        AccountFragmentDirections.actionAccountFragmentToNavMyActivities()
                    )
                }
            )
        ),
        MyAccountItem(
            startIcon = R.drawable.ic_sim_replacement,
            title = "SIM Replacement",
            endIcon = R.drawable.ic_plus,
            onClickListener = {},
            subItems = listOf(
                MyAccountSubItem("SIM Replacement Request", onClickListener = simReplacementRequestClick),
                MyAccountSubItem("Process SIM Replacement", onClickListener = processSimReplacementClick)
            )
        ),
        MyAccountItem(
            startIcon = R.drawable.ic_refer_a_friend,
            title = "Refer a Friend",
            endIcon = R.drawable.ic_arrow_forward,
            onClickListener = {
                navController.navigateSafelyToDirections(
                    AccountFragmentDirections.actionAccountFragmentToNavReferral()
                )
            }
        ),
        MyAccountItem(
            startIcon = R.drawable.ic_help_center,
            title = "Help Center",
            endIcon = R.drawable.ic_arrow_forward,
            onClickListener = {
                navController.navigateSafelyToDirections(
                    AccountFragmentDirections.actionGlobalWebViewFragment(
                        "Help Center",
                        "https://www.acme.example/faq?apptype=mobile"
                    )
                )
            }
        ),
        MyAccountItem(
            startIcon = R.drawable.ic_about_app,
            title = "About Acme",
            endIcon = R.drawable.ic_arrow_forward,
            onClickListener = {
                navController.navigateSafelyToDirections(
                    AccountFragmentDirections.actionAccountFragmentToAbout()
                )
            }
        )
    )
    // When FeatureFlags.isPortInEnabled is true, the port-in row is inserted at index 1. The list
    // then has six rows with that row second, after My Account and before SIM Replacement;
    // otherwise it has five.
    if (FeatureFlags.isPortInEnabled) {
        items.add(
            1,
            MyAccountItem(
                startIcon = R.drawable.ic_port_in,
                title = "Switch to Acme",
                endIcon = R.drawable.ic_plus,
                onClickListener = {},
                subItems = listOf(
                    MyAccountSubItem("Apply Now") {
                        // Both port-in sub-items go to the same MSISDN verification destination.
                        // They differ only in the OtpVerificationWay argument, PORT_IN_FROM_COMMON
                        // here and TRACK_PORT_IN below.
                        navController.navigateSafelyToDirections(
                            AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                                OtpVerificationWay.PORT_IN_FROM_COMMON
                            )
                        )
                    },
                    MyAccountSubItem("Check Switching Status") {
                        navController.navigateSafelyToDirections(
                            AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                                OtpVerificationWay.TRACK_PORT_IN
                            )
                        )
                    }
                )
            )
        )
    }
    // The caller turns the returned list straight into rows in index order, so the insertion index
    // above decides where the port-in row appears.
    return items
}
