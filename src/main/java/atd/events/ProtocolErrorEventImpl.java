/*
 * Immutable holder for a protocol error, pairing the SDK transaction ID with an ErrorMessage
 * object; both are set once in the constructor and returned as given.
 */
package atd.events;


import com.adyen.threeds2.ErrorMessage;
import com.adyen.threeds2.ProtocolErrorEvent;

public final class ProtocolErrorEventImpl implements ProtocolErrorEvent {

    private final String sdkTransactionId;

    private final ErrorMessage errorMessage;

    public ProtocolErrorEventImpl(
            final String sdkTransactionId,
            final ErrorMessage errorMessage) {
        this.sdkTransactionId = sdkTransactionId;
        this.errorMessage = errorMessage;
    }


    @Override
    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionId;
    }

    @Override
    public String toString() {
        // The ErrorMessage is joined by string concatenation, so its own toString decides that
        // part of the text, and a null message prints as "null".
        return atd.s0.a.a(-162279268148682007L) + getSDKTransactionID()
                + atd.s0.a.a(-162279354048027927L) + getErrorMessage();
    }
}
