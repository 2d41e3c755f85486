/*
 * Groups attribute identifiers from R$attr into arrays, one per styleable, and gives each
 * attribute's position in its array as an int index constant. The arrays are built when the class
 * initializes, but the index constants are compile-time constants, so each index must match the
 * position of its attribute in the array literal. For example, Banner_banner_loop_time is 15, and
 * the sixteenth element of Banner is R$attr.banner_loop_time. AdjustQuantityView holds one element
 * and DrawableIndicator holds two.
 */
package ph.com.talribex.gomo;

public final class R$styleable {
    public static final int[] AdjustQuantityView = new int[] {R$attr.maxQuantity};
    public static final int AdjustQuantityView_maxQuantity = 0;
    /**
     * The order of this literal defines the Banner_ indices below it, from 0 for banner_auto_loop
     * to 21 for banner_round_top_right. Inserting or moving an element shifts every later
     * attribute and requires renumbering the Banner_ constants from that point.
     */
    public static final int[] Banner = new int[] {R$attr.banner_auto_loop, R$attr.banner_indicator_gravity, R$attr.banner_indicator_height, R$attr.banner_indicator_margin, R$attr.banner_indicator_marginBottom, R$attr.banner_indicator_marginLeft, R$attr.banner_indicator_marginRight, R$attr.banner_indicator_marginTop, R$attr.banner_indicator_normal_color, R$attr.banner_indicator_normal_width, R$attr.banner_indicator_radius, R$attr.banner_indicator_selected_color, R$attr.banner_indicator_selected_width, R$attr.banner_indicator_space, R$attr.banner_infinite_loop, R$attr.banner_loop_time, R$attr.banner_orientation, R$attr.banner_radius, R$attr.banner_round_bottom_left, R$attr.banner_round_bottom_right, R$attr.banner_round_top_left, R$attr.banner_round_top_right};
    public static final int Banner_banner_auto_loop = 0;
    public static final int Banner_banner_indicator_gravity = 1;
    public static final int Banner_banner_indicator_height = 2;
    public static final int Banner_banner_indicator_margin = 3;
    public static final int Banner_banner_indicator_marginBottom = 4;
    public static final int Banner_banner_indicator_marginLeft = 5;
    public static final int Banner_banner_indicator_marginRight = 6;
    public static final int Banner_banner_indicator_marginTop = 7;
    public static final int Banner_banner_indicator_normal_color = 8;
    public static final int Banner_banner_indicator_normal_width = 9;
    public static final int Banner_banner_indicator_radius = 10;
    public static final int Banner_banner_indicator_selected_color = 11;
    public static final int Banner_banner_indicator_selected_width = 12;
    public static final int Banner_banner_indicator_space = 13;
    public static final int Banner_banner_infinite_loop = 14;
    public static final int Banner_banner_loop_time = 15;
    public static final int Banner_banner_orientation = 16;
    public static final int Banner_banner_radius = 17;
    public static final int Banner_banner_round_bottom_left = 18;
    public static final int Banner_banner_round_bottom_right = 19;
    public static final int Banner_banner_round_top_left = 20;
    public static final int Banner_banner_round_top_right = 21;
    /**
     * normal_drawable sits at index 0 and selected_drawable at index 1, matching
     * DrawableIndicator_normal_drawable and DrawableIndicator_selected_drawable.
     */
    public static final int[] DrawableIndicator = new int[] {R$attr.normal_drawable, R$attr.selected_drawable};
    public static final int DrawableIndicator_normal_drawable = 0;
    public static final int DrawableIndicator_selected_drawable = 1;
    private R$styleable() {}
}
