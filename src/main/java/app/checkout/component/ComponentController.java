/*
 * Declares control over a component provider: bind it to a lifecycle owner, then show, hide or
 * reset it, or ask whether it is valid.
 */
package app.checkout.component;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.adyen.checkout.components.base.OutputData;

public interface ComponentController<OutputDataT extends OutputData, ComponentT extends ComponentProvider> {
    void bind(@NonNull ComponentT componentT, @NonNull LifecycleOwner lifecycleOwner);

    void hide();

    boolean isValid();

    void reset();

    void show();
}
