package app.payload;

import lb.BaseMessage;

/**
 * The flag is passed unchanged to BaseMessage. The subclasses fix it to true or false.
 */
public class SecretPayload extends BaseMessage {
    public final String text;
    public SecretPayload(boolean shouldBeEncrypted, String text) {
        super(shouldBeEncrypted);
        this.text = text;
    }
}
