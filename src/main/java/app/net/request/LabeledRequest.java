package app.net.request;

/**
 * Adds a label to lb.a_2; the boolean goes straight to the superclass.
 */
public class LabeledRequest extends lb.a_2 {

    public String label;

    public LabeledRequest(boolean includesCode,
                          String label) {
        super(includesCode);
        this.label = label;
    }

}
