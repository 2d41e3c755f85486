/*
 * Bundles Bouncy Castle linear-algebra objects into an AsymmetricKeyParameter. It holds two ints,
 * a GF(2^m) field, a polynomial over that field, two permutations and a GF(2) matrix. All of them
 * are stored as passed in public, mutable fields.
 */
package app.net.request;

import org.bouncycastle.pqc.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

public final class FullFlaggedRequest extends FlaggedRequest {

    public int width;

    public int height;

    public GF2mField mode;

    public PolynomialGF2mSmallM options;

    public GF2Matrix result;

    public Permutation callback;

    public Permutation fallback;

    /**
     * The parameter order differs from the field order: result, the matrix, is the last argument.
     */
    public FullFlaggedRequest(int width,
                              int height,
                              GF2mField mode,
                              PolynomialGF2mSmallM options,
                              Permutation callback,
                              Permutation fallback,
                              GF2Matrix result) {
        // True sets AsymmetricKeyParameter's private-key flag, so isPrivate() reports true for
        // every instance.
        super(true);
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.options = options;
        this.result = result;
        this.callback = callback;
        this.fallback = fallback;
        GoppaCode.createCanonicalCheckMatrix(mode, options);
        new PolynomialRingGF2m(mode, options);
    }

}
