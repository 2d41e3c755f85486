/*
 * Binds the fragment_menu layout, a ConstraintLayout root with one required text view. inflate
 * creates the view and hands it to bind, which checks for that single child and throws, naming its
 * id, if it is absent.
 */
package ph.com.talribex.gomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ph.com.talribex.gomo.R;

public final class FragmentMenuBinding implements ViewBinding {
    @NonNull
    public final TextView menuText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentMenuBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.menuText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View rootView) {
        int id = R.id.menu_text;
        TextView menuText = ViewBindings.findChildViewById(rootView, id);
        if (menuText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, otherwise this cast throws.
        return new FragmentMenuBinding((ConstraintLayout) rootView, menuText);
    }
}
