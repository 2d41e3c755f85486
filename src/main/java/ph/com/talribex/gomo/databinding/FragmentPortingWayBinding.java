/*
 * Binds the fragment_porting_way layout: a ConstraintLayout root plus an included toolbar exposed
 * as its own ToolbarMainLightBinding. inflate feeds the new view to bind, which finds the toolbar
 * and nests its binding inside this one.
 */
package ph.com.talribex.gomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ph.com.talribex.gomo.R;

public final class FragmentPortingWayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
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

    @NonNull
    public static FragmentPortingWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding manually keeps bind's argument as the
        // inflated root. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_porting_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPortingWayBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        // Looked up as a plain View because it is handed to ToolbarMainLightBinding.bind rather
        // than stored directly.
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentPortingWayBinding((ConstraintLayout) rootView, ToolbarMainLightBinding.bind(toolbar));
    }
}
