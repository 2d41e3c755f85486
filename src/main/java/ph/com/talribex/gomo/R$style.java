/*
 * Maps style and theme names to integer identifiers, held as static constants in a class with a
 * private constructor. Values rise in declaration order. Names starting with an upper-case letter
 * come before bottomSheetStyleWrapper and the bottom_tab_ entries, and their values follow that
 * order: Widget_App_Title_TextView is 2132017988 and bottomSheetStyleWrapper is 2132018356. The
 * Theme_Gomo family takes four consecutive values, 2132017800 to 2132017803.
 */
package ph.com.talribex.gomo;

public final class R$style {
    public static final int BottomNavigationViewStyle = 2132017534;
    public static final int BottomSheetDialog = 2132017535;
    public static final int CommonAlertDialogTheme = 2132017539;
    public static final int EnterOtpCodeEditTextStyle = 2132017542;
    public static final int EnterOtpCodeInputLayoutStyle = 2132017543;
    public static final int ExposedDropdownInputLayoutStyle = 2132017544;
    public static final int FilledBoxInputLayoutStyle = 2132017545;
    public static final int FilledEditTextStyle = 2132017546;
    public static final int GoMoDatePicker = 2132017549;
    public static final int OutlineBoxInputLayoutStyle = 2132017572;
    public static final int Theme_Gomo = 2132017800;
    public static final int Theme_Gomo_AppBarOverlay = 2132017801;
    public static final int Theme_Gomo_NoActionBar = 2132017802;
    public static final int Theme_Gomo_PopupOverlay = 2132017803;
    public static final int Theme_SplashScreen_Launcher = 2132017880;
    public static final int Widget_App_ClassicBottomButton_Button = 2132017987;
    public static final int Widget_App_Title_TextView = 2132017988;
    public static final int bottomSheetStyleWrapper = 2132018356;
    public static final int bottom_tab_title_active = 2132018357;
    public static final int bottom_tab_title_inactive = 2132018358;
    private R$style() {}
}
