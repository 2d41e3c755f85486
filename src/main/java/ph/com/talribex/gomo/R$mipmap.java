/*
 * Holds three consecutive mipmap identifiers. ic_gomo_launcher_foreground here is 2131689473, a
 * different value from the R$drawable constant with the same name.
 */
package ph.com.talribex.gomo;

public final class R$mipmap {
    public static final int ic_gomo_launcher = 2131689472;
    public static final int ic_gomo_launcher_foreground = 2131689473;
    public static final int ic_gomo_launcher_round = 2131689474;
    private R$mipmap() {}
}
