/*
 * Holds eight navigation resource identifiers in a static-only class. They are listed in name
 * order with consecutive values from 2131755008 for about to 2131755015 for scr.
 */
package ph.com.talribex.gomo;

public final class R$navigation {
    public static final int about = 2131755008;
    public static final int address = 2131755009;
    public static final int adyen_payment = 2131755010;
    public static final int mobile_navigation = 2131755011;
    public static final int msisdn_verification = 2131755012;
    public static final int redeem = 2131755013;
    public static final int referral = 2131755014;
    public static final int scr = 2131755015;
    private R$navigation() {}
}
