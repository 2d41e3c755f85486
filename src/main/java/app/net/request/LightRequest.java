package app.net.request;

import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;

public final class LightRequest extends LabeledRequest {

    public int width;

    public int height;

    public GF2Matrix template;

    public LightRequest(int width,
                        int height,
                        GF2Matrix template,
                        String label) {
        super(false, label);
        this.width = width;
        this.height = height;
        // Stores a new GF2Matrix built from the template argument, not the passed instance.
        this.template = new GF2Matrix(template);
    }

}
