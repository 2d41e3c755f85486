/*
 * Holds one integer identifier for an array resource, in a class with no instances.
 */
package ph.com.talribex.gomo;

public final class R$array {
    public static final int gender_options = 2130903044;
    private R$array() {}
}
