/*
 * Reacts to each configuration update on MainActivity. It first passes the event-tracking
 * percentage to the event view model, then compares the app version with the configured low and
 * high versions, and last checks maintenance mode. Below the low version it hides the nav bar,
 * sets hasPendingDeepLink and opens the force-update screen. Below only the high version it
 * launches a coroutine on the activity's lifecycle scope with that version. While
 * hasPendingDeepLink is true the maintenance check is skipped. isResumed records that the
 * maintenance screen was opened, so repeated updates do not open it twice.
 */
package app.observers

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.datetime.navigateSafely
import app.datetime.navigateSafelyWithArgs
import app.di.ProfileSyncCoroutine
import app.di.ProfileSyncStringCoroutine
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.compareVersions

// MainActivity's observer of the app configuration (was the second kind of TaggedObserver).
class ConfigStateObserver(val self: MainActivity) : Observer<ConfigurationUiState> {
    override fun onChanged(value: ConfigurationUiState) {
        val bridge = value
        val eventVm = self.eventViewModel
        eventVm.setEventSubmitPercentage(bridge.eventTrackingPercentage)
        val lowVersionKey = bridge.updateInfo.lowVersion
        val highVersionKey = bridge.updateInfo.highVersion
        // With no version bounds set, the flag is cleared so the maintenance check below can run.
        if (lowVersionKey == null && highVersionKey == null) {
            self.hasPendingDeepLink = false
        } else {
            if (lowVersionKey != null && highVersionKey != null) {
                // Versions compare part by part as numbers; for example,
                // "1.7.0" is lower than "1.10.0".
                val currentVersion = "1.7.0"
                if (compareVersions(currentVersion, lowVersionKey) < 0) {
                    // If the force-update screen is already current, the whole update is dropped,
                    // maintenance check included.
                    if (self.hasPendingDeepLink) {
                        val navController = self.findNavController(R.id.nav_host_fragment)
                        val navBackStackEntry = navController.currentDestination
                        val routeName = navBackStackEntry?.label
                        if (routeName == "ForceUpdateFragment") return
                    }
                    self.hasPendingDeepLink = true
                    self.navVisibleState.value = false
                    // Pops back to mobile_navigation without removing it, so the force-update
                    // screen is placed above that graph instead of on top of a deeper stack.
                    self.findNavController(R.id.nav_host_fragment).popBackStack(R.id.mobile_navigation, false)
                    val navController2 = self.findNavController(R.id.nav_host_fragment)
                    // This branch passes the high version to the screen; the low-only branch
                    // passes the low version.
                    val bundleData = bundleOf("force_update_version" to highVersionKey)
                    navController2.navigateSafelyWithArgs(R.id.forceUpdateFragment, bundleData)
                } else if (compareVersions(currentVersion, highVersionKey) < 0) {
                    val activity = self
                    val lifecycleScope = activity.lifecycleScope
                    val version = highVersionKey
                    lifecycleScope.launch { ProfileSyncStringCoroutine(activity, version).run() }
                }
            } else if (lowVersionKey != null) {
                val currentVersion = "1.7.0"
                if (compareVersions(currentVersion, lowVersionKey) < 0) {
                    if (self.hasPendingDeepLink) {
                        val navController = self.findNavController(R.id.nav_host_fragment)
                        val navBackStackEntry = navController.currentDestination
                        val routeName = navBackStackEntry?.label
                        // Unlike the both-bounds branch, this path does not pop the back stack. If
                        // the force-update screen is already shown, nothing happens here, and the
                        // flag, still true, returns at the maintenance check.
                        if (routeName != "ForceUpdateFragment") {
                            self.hasPendingDeepLink = true
                            self.navVisibleState.value = false
                            val navController2 = self.findNavController(R.id.nav_host_fragment)
                            val bundleData = bundleOf("force_update_version" to lowVersionKey)
                            navController2.navigateSafelyWithArgs(R.id.forceUpdateFragment, bundleData)
                        }
                    } else {
                        self.hasPendingDeepLink = true
                        self.navVisibleState.value = false
                        val navController2 = self.findNavController(R.id.nav_host_fragment)
                        val bundleData = bundleOf("force_update_version" to lowVersionKey)
                        navController2.navigateSafelyWithArgs(R.id.forceUpdateFragment, bundleData)
                    }
                }
            } else {
                val currentVersion = "1.7.0"
                // highVersionKey is not null here, since the both-null and low-only cases were
                // handled above.
                if (compareVersions(currentVersion, highVersionKey.toString()) < 0) {
                    val activity = self
                    val lifecycleScope = activity.lifecycleScope
                    lifecycleScope.launch { ProfileSyncCoroutine(activity, highVersionKey).run() }
                }
            }
        }
        if (self.hasPendingDeepLink) return
        if (bridge.maintenance.isAppInMaintenance) {
            if (self.isResumed) {
                val navController = self.findNavController(R.id.nav_host_fragment)
                val navBackStackEntry = navController.currentDestination
                // The current destination is checked only if maintenance was opened before, so a
                // repeat update returns instead of navigating again.
                if (navBackStackEntry?.label ?: null == "AppMaintenanceFragment") return
            }
            self.navVisibleState.value = false
            self.isResumed = true
            self.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.appMaintenanceFragment)
        } else {
            // Leaving maintenance clears isResumed, so a later maintenance flag navigates again.
            self.isResumed = false
        }
    }
}
