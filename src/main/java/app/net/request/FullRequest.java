/*
 * A bundle of the same kind as FullFlaggedRequest, but it extends LabeledRequest and so also
 * carries a label. It takes no matrix and has only one permutation.
 */
package app.net.request;

import org.bouncycastle.pqc.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

public final class FullRequest extends LabeledRequest {

    public int width;

    public int height;

    public GF2mField mode;

    public PolynomialGF2mSmallM options;

    public GF2Matrix result;

    public Permutation callback;

    public FullRequest(int width,
                       int height,
                       GF2mField mode,
                       PolynomialGF2mSmallM options,
                       Permutation callback,
                       String label) {
        super(true, label);
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.options = options;
        // Result is the canonical parity-check matrix that GoppaCode derives from the field and
        // polynomial. Changing mode or options afterwards leaves result out of step with them.
        this.result = GoppaCode.createCanonicalCheckMatrix(mode, options);
        this.callback = callback;
        new PolynomialRingGF2m(mode, options);
    }

}
