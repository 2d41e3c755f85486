/*
 * Binds a one-button dialog layout whose root is a MaterialCardView, exposing its button and its
 * title and description text views. Only bind is provided, so the caller inflates the layout and
 * passes the root in. bind either returns a complete binding or throws.
 */
package ph.com.talribex.gomo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ph.com.talribex.gomo.R;

public final class DialogOneButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final MaterialButton btnOneButtonDialog;
    @NonNull
    public final TextView tvOneButtonDialogDescription;
    @NonNull
    public final TextView tvOneButtonDialogTitle;

    /**
     * The two TextView parameters come description first, then title; swapping them still compiles
     * but crosses the fields.
     */
    public DialogOneButtonBinding(@NonNull MaterialCardView materialCardView, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootCard = materialCardView;
        this.btnOneButtonDialog = materialButton;
        this.tvOneButtonDialogDescription = textView;
        this.tvOneButtonDialogTitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static DialogOneButtonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run button, description, title. At the first miss id still holds that view's id,
        // so a layout lacking both text views reports tv_one_button_dialog_description.
        missingId: {
            id = R.id.btn_one_button_dialog;
            MaterialButton btnOneButtonDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnOneButtonDialog == null) break missingId;
            id = R.id.tv_one_button_dialog_description;
            TextView tvOneButtonDialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOneButtonDialogDescription == null) break missingId;
            id = R.id.tv_one_button_dialog_title;
            TextView tvOneButtonDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOneButtonDialogTitle == null) break missingId;
            // Throws ClassCastException if the root passed in is not a MaterialCardView.
            return new DialogOneButtonBinding((MaterialCardView) rootView, btnOneButtonDialog, tvOneButtonDialogDescription, tvOneButtonDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
