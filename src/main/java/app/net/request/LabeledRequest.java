package app.net.request;

/**
 * Adds a label to AsymmetricKeyParameter; the boolean goes straight to the superclass.
 */
public class LabeledRequest extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {

    public String label;

    public LabeledRequest(boolean includesCode,
                          String label) {
        super(includesCode);
        this.label = label;
    }

}
