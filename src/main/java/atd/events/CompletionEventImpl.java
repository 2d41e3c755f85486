/*
 * Immutable value holder that pairs an SDK transaction ID with a transaction status and exposes
 * them through the SDK's completion-event interface; both fields are set once in the constructor
 * and returned unchanged by the getters.
 */
package atd.events;


import com.adyen.threeds2.CompletionEvent;

public final class CompletionEventImpl implements CompletionEvent {

    private final String sdkTransactionId;

    private final String transactionStatus;

    public CompletionEventImpl(
            final String sdkTransactionId,
            final String transactionStatus) {
        // No null checks are made, so either argument may be null and is handed back as is.
        this.sdkTransactionId = sdkTransactionId;
        this.transactionStatus = transactionStatus;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionId;
    }

    @Override
    public String getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        // The labels come from the SDK's string table (atd.s0.a). Null fields print as "null" rather than throwing.
        return atd.s0.a.a(-162278808587181335L) + getSDKTransactionID()
                + atd.s0.a.a(-162278894486527255L) + getTransactionStatus();
    }
}
