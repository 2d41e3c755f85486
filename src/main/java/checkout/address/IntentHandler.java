package checkout.address;

import android.content.Intent;

/**
 * Receives an intent to handle.
 */
public interface IntentHandler {
    /**
     * Nothing is returned, so the implementation must store or forward any result.
     */
    void handleIntent(Intent intent);
}
