package ph.com.talribex.gomo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMenuBinding implements ViewBinding {
    @NonNull
    public final TextView menuText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores the root layout and the menu TextView; getRoot returns the ConstraintLayout.
     */
    public FragmentMenuBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.menuText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
