/*
 * Maps layout names to integer resource identifiers in a static-only class. Values rise in
 * declaration order but with gaps: activity_main is 2131558441 and the next, banner_image_layout,
 * is 2131558451. Layout identifiers cannot be found by counting from a neighbour.
 */
package ph.com.talribex.gomo;

public final class R$layout {
    public static final int activity_main = 2131558441;
    public static final int banner_image_layout = 2131558451;
    public static final int bottom_birthday_date_picker = 2131558454;
    /**
     * The four dialog_ layouts take adjacent identifiers 2131558477 through 2131558480.
     */
    public static final int dialog_common = 2131558477;
    public static final int dialog_have_image = 2131558478;
    public static final int dialog_one_button = 2131558479;
    public static final int dialog_two_button = 2131558480;
    public static final int fragment_base = 2131558484;
    public static final int fragment_creds = 2131558486;
    public static final int fragment_menu = 2131558491;
    public static final int fragment_port_in_status = 2131558493;
    public static final int fragment_porting_way = 2131558494;
    public static final int include_deliver_address = 2131558497;
    public static final int item_sim_price_view = 2131558501;
    public static final int popup_cart_sim = 2131558568;
    /**
     * toolbar_main and toolbar_main_light are adjacent, 2131558595 and 2131558596, and are
     * followed directly by the three view_ layouts.
     */
    public static final int toolbar_main = 2131558595;
    public static final int toolbar_main_light = 2131558596;
    public static final int view_adjust_quantity = 2131558597;
    public static final int view_loading = 2131558598;
    public static final int view_no_internet = 2131558599;
    private R$layout() {}
}
