package ph.com.talribex.gomo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogOneButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootCard;

    /**
     * Only the card is stored as a field, and getRoot returns it. The button and text view
     * arguments are not kept.
     */
    public DialogOneButtonBinding(@NonNull MaterialCardView materialCardView, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootCard = materialCardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootCard;
    }
}
