/*
 * Declares integer identifiers for custom view attributes, one per constant, with a private
 * constructor so the class is only used through its static fields. R$styleable builds its arrays
 * from these values: Banner from the twenty-two banner_ constants, AdjustQuantityView from
 * maxQuantity, and DrawableIndicator from normal_drawable and selected_drawable.
 */
package ph.com.talribex.gomo;

public final class R$attr {
    /**
     * Each field is static final int with a constant initializer, so the Java compiler copies the
     * value into any code that reads it. A changed value only takes effect in that code once it is
     * recompiled.
     */
    public static final int banner_auto_loop = 2130968664;
    public static final int banner_indicator_gravity = 2130968665;
    public static final int banner_indicator_height = 2130968666;
    public static final int banner_indicator_margin = 2130968667;
    public static final int banner_indicator_marginBottom = 2130968668;
    public static final int banner_indicator_marginLeft = 2130968669;
    public static final int banner_indicator_marginRight = 2130968670;
    public static final int banner_indicator_marginTop = 2130968671;
    public static final int banner_indicator_normal_color = 2130968672;
    public static final int banner_indicator_normal_width = 2130968673;
    public static final int banner_indicator_radius = 2130968674;
    public static final int banner_indicator_selected_color = 2130968675;
    public static final int banner_indicator_selected_width = 2130968676;
    public static final int banner_indicator_space = 2130968677;
    public static final int banner_infinite_loop = 2130968678;
    public static final int banner_loop_time = 2130968679;
    public static final int banner_orientation = 2130968680;
    public static final int banner_radius = 2130968681;
    public static final int banner_round_bottom_left = 2130968682;
    public static final int banner_round_bottom_right = 2130968683;
    public static final int banner_round_top_left = 2130968684;
    public static final int banner_round_top_right = 2130968685;
    /**
     * maxQuantity is the only element of R$styleable.AdjustQuantityView, so it is read at index
     * AdjustQuantityView_maxQuantity, which is 0.
     */
    public static final int maxQuantity = 2130969353;
    public static final int normal_drawable = 2130969412;
    public static final int selected_drawable = 2130969515;
    private R$attr() {}
}
