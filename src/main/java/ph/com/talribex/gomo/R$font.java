/*
 * Lists six font resource identifiers in a non-instantiable class, with consecutive values from
 * 2131296256 to 2131296261 in name order.
 */
package ph.com.talribex.gomo;

public final class R$font {
    public static final int proxima_nova_bold = 2131296256;
    public static final int proxima_nova_bold_italic = 2131296257;
    public static final int proxima_nova_light = 2131296258;
    public static final int proxima_nova_light_ltalic = 2131296259;
    public static final int proxima_nova_regular = 2131296260;
    public static final int proxima_nova_regular_italic = 2131296261;
    private R$font() {}
}
