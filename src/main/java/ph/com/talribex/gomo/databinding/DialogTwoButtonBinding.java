/*
 * Binds a two-button dialog layout rooted at a CardView, exposing its no and yes buttons, an image
 * view, and title and description text. There is no inflate method: the caller passes an already
 * inflated root to bind. bind resolves all five children or throws, so a returned binding never
 * holds a missing view.
 */
package ph.com.talribex.gomo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ph.com.talribex.gomo.R;

public final class DialogTwoButtonBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final MaterialButton btnTwoButtonDialogNo;
    @NonNull
    public final MaterialButton btnTwoButtonDialogYes;
    @NonNull
    public final ImageView ivTwoButtonDialogDrawable;
    @NonNull
    public final TextView tvTwoButtonDialogDescription;
    @NonNull
    public final TextView tvTwoButtonDialogTitle;

    /**
     * Parameter order is no button, yes button, image, description, title. Both buttons share a
     * type, as do both TextViews, so a call with either pair swapped still compiles.
     */
    public DialogTwoButtonBinding(@NonNull CardView cardView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootCard = cardView;
        this.btnTwoButtonDialogNo = materialButton;
        this.btnTwoButtonDialogYes = materialButton2;
        this.ivTwoButtonDialogDrawable = imageView;
        this.tvTwoButtonDialogDescription = textView;
        this.tvTwoButtonDialogTitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static DialogTwoButtonBinding bind(@NonNull View rootView) {
        int id;
        // Children are resolved no, yes, image, description, title, and the break leaves id at the
        // first missing one. For example, with both buttons present but no image, the message
        // names iv_two_button_dialog_drawable.
        missingId: {
            id = R.id.btn_two_button_dialog_no;
            MaterialButton btnTwoButtonDialogNo = ViewBindings.findChildViewById(rootView, id);
            if (btnTwoButtonDialogNo == null) break missingId;
            id = R.id.btn_two_button_dialog_yes;
            MaterialButton btnTwoButtonDialogYes = ViewBindings.findChildViewById(rootView, id);
            if (btnTwoButtonDialogYes == null) break missingId;
            id = R.id.iv_two_button_dialog_drawable;
            ImageView ivTwoButtonDialogDrawable = ViewBindings.findChildViewById(rootView, id);
            if (ivTwoButtonDialogDrawable == null) break missingId;
            id = R.id.tv_two_button_dialog_description;
            TextView tvTwoButtonDialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoButtonDialogDescription == null) break missingId;
            id = R.id.tv_two_button_dialog_title;
            TextView tvTwoButtonDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoButtonDialogTitle == null) break missingId;
            return new DialogTwoButtonBinding((CardView) rootView, btnTwoButtonDialogNo, btnTwoButtonDialogYes, ivTwoButtonDialogDrawable, tvTwoButtonDialogDescription, tvTwoButtonDialogTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message; it can
        // itself throw if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
