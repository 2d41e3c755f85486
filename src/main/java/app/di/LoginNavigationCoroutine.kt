package app.di

import androidx.navigation.findNavController
import app.datetime.navigateSafely
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.login.LoginFragment
import ph.com.talribex.gomo.ui.login.LoginFragmentDirections

internal class LoginNavigationCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        // Biometric setup needs three things: it was never set up for the current msisdn, with an
        // empty string when there is no user; a pin is held in LoginFragment.pin; and the device
        // supports it.
        if (activity.preferenceDomainManager.isFirstTimeOfBiometric(UserSession.currentUser?.msisdn ?: "")
            && LoginFragment.pin != null && activity.enableBiometricViewModel.isBiometricSupported()
        ) {
            // Cleared before moving on to setup.
            activity.verifyBiometricViewModel.clearStoredAuthentic()
            activity.findNavController(R.id.nav_host_fragment).navigateSafelyToDirections(
                LoginFragmentDirections.actionLoginFragmentToLoginBiometricSettingFragment(
                    LoginFragment.pin ?: ""
                )
            )
        } else {
            // Inclusive pop removes login_fragment, so back from home cannot reopen login.
            activity.findNavController(R.id.nav_host_fragment).popBackStack(
                R.id.loginFragment,
                true
            )
            activity.findNavController(R.id.nav_host_fragment)
                .navigateSafely(R.id.nav_home)
        }
    }
}
