/*
 * Shows the bottom navigation bar only on destinations whose label appears in
 * DeepLinkUrls.tabRoutes and hides it everywhere else, rechecked on each destination change.
 */
package app.di

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class DestinationChangeListener(
    private val bottomNavigationView: BottomNavigationView,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?,
    ) {
        // Matching is by label text, so changing a destination's label changes whether the bar
        // shows.
        val showBottomNav = destination.label in DeepLinkUrls.tabRoutes
        bottomNavigationView.isVisible = showBottomNav
    }
}
