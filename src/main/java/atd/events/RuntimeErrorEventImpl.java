/*
 * Immutable pair of an error code and an error message for a runtime error event; nothing is
 * validated, so nulls pass straight through to the getters and toString.
 */
package atd.events;


import com.adyen.threeds2.RuntimeErrorEvent;

public final class RuntimeErrorEventImpl implements RuntimeErrorEvent {

    private final String errorCode;

    private final String errorMessage;

    public RuntimeErrorEventImpl(
            final String errorCode,
            final String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Labels are looked up per call, and the two fields are appended in code-then-message
        // order.
        return atd.s0.a.a(-162279422767504663L) + getErrorCode()
                + atd.s0.a.a(-162279478602079511L) + getErrorMessage();
    }
}
