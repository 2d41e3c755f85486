/*
 * Wraps a library ComponentException as the error type that ComponentEvents hands to observers.
 * getMessage forwards the wrapped exception's message.
 */
package app.checkout.component;

import androidx.annotation.NonNull;

import com.adyen.checkout.core.exception.ComponentException;

public final class ComponentError {
    @NonNull
    public final ComponentException cause;

    public ComponentError(@NonNull ComponentException cause) {
        this.cause = cause;
    }

    @NonNull
    public final String getMessage() {
        return this.cause.getMessage();
    }
}
