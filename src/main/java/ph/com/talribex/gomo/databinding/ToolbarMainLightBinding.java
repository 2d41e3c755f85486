/*
 * Holds typed references to the toolbar layout's root ConstraintLayout and its back, notification
 * and title views. The constructor is private, so bind is the only way to create one, and it
 * checks every view exists before building.
 */
package ph.com.talribex.gomo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ph.com.talribex.gomo.R;

/**
 * Binds toolbar_main_light: the back button, the title and the notification button.
 */
public final class ToolbarMainLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnNotification;
    @NonNull
    public final TextView tvTitle;

    private ToolbarMainLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnNotification, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNotification = btnNotification;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ToolbarMainLightBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block, so after a break it still holds the id of the
        // first lookup that returned null.
        int id;
        // Lookups run in the order back, notification, title, and the first missing view ends the
        // block.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btn_notification;
            ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnNotification == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Casts the root to ConstraintLayout; a layout with any other root type throws
            // ClassCastException.
            return new ToolbarMainLightBinding((ConstraintLayout) rootView, btnBack, btnNotification, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when a lookup failed. For example, if btn_notification is absent, the
        // message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
