package ph.com.talribex.gomo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPortingWayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The toolbar is held as a ToolbarMainLightBinding rather than as a View, so its views are
     * reached through that object.
     */
    @NonNull
    public final ToolbarMainLightBinding toolbar;

    public FragmentPortingWayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ToolbarMainLightBinding toolbarMainLightBinding) {
        this.rootLayout = constraintLayout;
        this.toolbar = toolbarMainLightBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
