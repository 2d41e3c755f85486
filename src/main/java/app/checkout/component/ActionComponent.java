/*
 * Declares a component that takes a payment response Action and reports whether it supports one,
 * with results and errors delivered through ComponentEvents.
 */
package app.checkout.component;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.response.Action;

public interface ActionComponent<ConfigurationT extends Configuration> extends ComponentEvents<ActionComponentData, ConfigurationT> {
    void handleAction(@NonNull Activity activity, @NonNull Action action);

    boolean isActionSupported(@NonNull Action action);
}
