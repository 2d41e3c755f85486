/*
 * Declares yes-or-no checks on a payment response Action: whether it can redirect and whether it
 * is supported. Also exposes a finished flag.
 */
package app.checkout.component;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.response.Action;

public interface ActionHandler2<ComponentT extends ActionComponent, ConfigurationT extends Configuration> {
    boolean canRedirect(@NonNull Action action);

    boolean isFinished();

    boolean isSupported(@NonNull Action action);
}
