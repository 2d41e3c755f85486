/*
 * Subclasses AsymmetricKeyParameter and passes its boolean straight through as the private-key
 * flag.
 */
package app.net.request;

public class FlaggedRequest extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {

    public FlaggedRequest(boolean includesCode) {
        super(includesCode);
    }
}
