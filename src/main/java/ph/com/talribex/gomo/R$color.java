/*
 * Maps color names to integer resource identifiers for looking up colors. The class holds no
 * state, and its private constructor keeps it from being instantiated. Values rise strictly in
 * declaration order, so no two names in this class share a value. Names are unique only within
 * this class: ic_gomo_launcher_background here is 2131099813, while the constant of the same name
 * in R$drawable is 2131230948, so the class qualifier decides which resource is meant.
 */
package ph.com.talribex.gomo;

public final class R$color {
    /**
     * These are compile-time constants, so they can serve as case labels in a switch statement and
     * are inlined into callers when those callers are compiled.
     */
    public static final int auxiliary_peri_300 = 2131099677;
    public static final int auxiliary_peri_400 = 2131099678;
    public static final int auxiliary_peri_500 = 2131099679;
    public static final int auxiliary_peri_800 = 2131099680;
    public static final int auxiliary_seafoam_300 = 2131099681;
    public static final int auxiliary_seafoam_400 = 2131099682;
    public static final int auxiliary_seafoam_500 = 2131099683;
    public static final int auxiliary_seafoam_800 = 2131099684;
    public static final int auxiliary_yellow_300 = 2131099685;
    public static final int auxiliary_yellow_400 = 2131099686;
    public static final int auxiliary_yellow_500 = 2131099687;
    public static final int auxiliary_yellow_800 = 2131099688;
    public static final int bg_default = 2131099694;
    public static final int bg_gray_3f4 = 2131099695;
    public static final int bg_gray_ada = 2131099696;
    public static final int black = 2131099698;
    public static final int black_042 = 2131099699;
    public static final int black_111 = 2131099700;
    public static final int black_323 = 2131099701;
    public static final int black_333 = 2131099702;
    public static final int black_444 = 2131099703;
    public static final int black_666 = 2131099704;
    public static final int black_936 = 2131099705;
    public static final int black_999 = 2131099706;
    public static final int black_d7d = 2131099707;
    public static final int black_f5c = 2131099708;
    public static final int color_red_secondary = 2131099726;
    public static final int color_red_select = 2131099727;
    public static final int dark_1 = 2131099739;
    public static final int dark_2 = 2131099740;
    public static final int dark_3 = 2131099741;
    /**
     * The six dashboard_ constants take consecutive values 2131099742 through 2131099747, in the
     * order their names sort as text.
     */
    public static final int dashboard_afternoon = 2131099742;
    public static final int dashboard_day = 2131099743;
    public static final int dashboard_evening = 2131099744;
    public static final int dashboard_night = 2131099745;
    public static final int dashboard_sunrise = 2131099746;
    public static final int dashboard_sunset = 2131099747;
    public static final int disabled = 2131099790;
    public static final int disabled_button = 2131099791;
    public static final int error = 2131099792;
    public static final int gray_100 = 2131099797;
    public static final int gray_200 = 2131099798;
    public static final int gray_300 = 2131099799;
    public static final int gray_400 = 2131099800;
    /**
     * gray_50 sits between gray_400 and gray_500 both in position and in value (2131099800 <
     * 2131099801 < 2131099802). Identifier order follows the text of the name, not the number
     * inside it.
     */
    public static final int gray_50 = 2131099801;
    public static final int gray_500 = 2131099802;
    public static final int gray_600 = 2131099803;
    public static final int gray_700 = 2131099804;
    public static final int gray_800 = 2131099805;
    public static final int gray_900 = 2131099806;
    public static final int grey_3f4 = 2131099807;
    public static final int grey_4d9 = 2131099808;
    public static final int grey_6f7 = 2131099809;
    public static final int grey_9d9 = 2131099810;
    /**
     * Shares its name with R$drawable.ic_gomo_launcher_background but not its value. Passing this
     * identifier where a drawable identifier is expected names a different resource.
     */
    public static final int ic_gomo_launcher_background = 2131099813;
    public static final int info = 2131099815;
    public static final int light_blue_400 = 2131099817;
    public static final int light_blue_600 = 2131099818;
    /**
     * The step from light_blue_600 (2131099818) to main_pink_300 (2131100135) shows the values are
     * not contiguous. Adding an offset to one identifier does not reliably give another; only
     * inside a consecutive run such as main_pink_300 to main_pink_800 does plus one reach the next
     * name.
     */
    public static final int main_pink_300 = 2131100135;
    public static final int main_pink_400 = 2131100136;
    public static final int main_pink_500 = 2131100137;
    public static final int main_pink_800 = 2131100138;
    public static final int main_purple_300 = 2131100139;
    public static final int main_purple_400 = 2131100140;
    public static final int main_purple_500 = 2131100141;
    public static final int main_purple_800 = 2131100142;
    public static final int nav_tint_selector = 2131100294;
    public static final int pink_tapped = 2131100299;
    public static final int purple_200 = 2131100311;
    public static final int purple_500 = 2131100312;
    public static final int purple_700 = 2131100313;
    public static final int purple_deep = 2131100314;
    public static final int purple_tapped = 2131100315;
    public static final int success = 2131100326;
    public static final int teal_200 = 2131100333;
    public static final int teal_700 = 2131100334;
    public static final int text_darker = 2131100340;
    public static final int text_deep = 2131100341;
    public static final int text_light = 2131100342;
    public static final int text_shallow = 2131100343;
    public static final int theme_color = 2131100344;
    public static final int theme_red = 2131100345;
    public static final int transparent = 2131100348;
    public static final int uncheck = 2131100349;
    public static final int warning = 2131100365;
    public static final int white = 2131100366;
    public static final int white_light = 2131100367;
    public static final int yellow = 2131100368;
    private R$color() {}
}
