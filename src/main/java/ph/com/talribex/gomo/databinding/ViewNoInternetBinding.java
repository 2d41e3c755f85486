/*
 * Holds no view references and offers no factory; getRoot returns null instead of a view.
 */
package ph.com.talribex.gomo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewNoInternetBinding implements ViewBinding {

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return null;
    }
}
