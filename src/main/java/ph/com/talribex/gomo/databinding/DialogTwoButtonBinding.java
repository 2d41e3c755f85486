package ph.com.talribex.gomo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogTwoButtonBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    /**
     * Only the card is stored as a field, and getRoot returns it. The button, image and text
     * arguments are not kept.
     */
    public DialogTwoButtonBinding(@NonNull CardView cardView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootCard = cardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootCard;
    }
}
