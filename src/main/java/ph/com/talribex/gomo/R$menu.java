/*
 * Holds a single menu resource identifier in a class that cannot be instantiated.
 */
package ph.com.talribex.gomo;

public final class R$menu {
    public static final int bottom_nav_menu = 2131623936;
    private R$menu() {}
}
