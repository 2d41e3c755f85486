/*
 * Holds one raw resource identifier, error_state, in a class that allows no instances.
 */
package ph.com.talribex.gomo;

public final class R$raw {
    public static final int error_state = 2131886080;
    private R$raw() {}
}
