package app.net.request;

/**
 * Like LabeledRequest, but without a label.
 */
public class FlaggedRequest extends lb.a_2 {

    public FlaggedRequest(boolean includesCode) {
        super(includesCode);
    }
}
