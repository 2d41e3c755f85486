package ph.com.talribex.gomo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for a ConstraintLayout root with a ComposeView and a BottomNavigationView.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ComposeView composeView, @NonNull BottomNavigationView bottomNavigationView) {
        this.rootLayout = constraintLayout;
        this.composeView = composeView;
        this.bottomNavigation = bottomNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given as the first constructor argument.
        return this.rootLayout;
    }
}
