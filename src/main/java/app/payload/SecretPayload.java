package app.payload;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * The flag is passed unchanged to AsymmetricKeyParameter. The subclasses fix it to true or false.
 */
public class SecretPayload extends AsymmetricKeyParameter {
    public final String text;
    public SecretPayload(boolean shouldBeEncrypted, String text) {
        super(shouldBeEncrypted);
        this.text = text;
    }
}
