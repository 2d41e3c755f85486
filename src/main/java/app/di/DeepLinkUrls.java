/*
 * Holds constant deep-link URL lists grouped by destination, along with a deep-link switch and the
 * route names of the main tabs.
 */
package app.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DeepLinkUrls {
    /**
     * The first eight lists each repeat one path across four hosts: prod, www, preprod and links.
     */
    public static final List<String> accountUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/account",
            "https://www.brand.example/account",
            "https://preprod.vendor.example/account",
            "https://links.brand.example/account"
    );
    /**
     * A compile-time constant, so any code that reads it is compiled with the value true.
     */
    public static final boolean allowDeepLinks = true;
    public static final List<String> dacUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/dac",
            "https://www.brand.example/dac",
            "https://preprod.vendor.example/dac",
            "https://links.brand.example/dac"
    );
    public static final List<String> faqUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/faq",
            "https://www.brand.example/faq",
            "https://preprod.vendor.example/faq",
            "https://links.brand.example/faq"
    );
    public static final List<String> redeemUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/redeem",
            "https://www.brand.example/redeem",
            "https://preprod.vendor.example/redeem",
            "https://links.brand.example/redeem"
    );
    public static final List<String> homeUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/home",
            "https://www.brand.example/home",
            "https://preprod.vendor.example/home",
            "https://links.brand.example/home"
    );
    public static final List<String> myActivitiesUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/my-activities",
            "https://www.brand.example/my-activities",
            "https://preprod.vendor.example/my-activities",
            "https://links.brand.example/my-activities"
    );
    public static final List<String> myReferralsUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/my-referrals",
            "https://www.brand.example/my-referrals",
            "https://preprod.vendor.example/my-referrals",
            "https://links.brand.example/my-referrals"
    );
    public static final List<String> resetPinUrls = CollectionsKt.listOf(
            "https://prod.vendor.example/reset-pin",
            "https://www.brand.example/reset-pin",
            "https://preprod.vendor.example/reset-pin",
            "https://links.brand.example/reset-pin"
    );
    public static final List<String> simRegistrationFaqUrls = CollectionsKt.listOf(
            "https://www.brand.example/faq#simregistrationact",
            "https://links.brand.example/faq-scr"
    );
    public static final List<String> moCredsRaffleFaqUrls = CollectionsKt.listOf(
            "https://www.brand.example/faq#mo-creds-raffle",
            "https://links.brand.example/faq-raffle"
    );
    public static final List<String> activationGiftUrls = CollectionsKt.listOf(
            "https://www.brand.example/activation-gift",
            "https://links.brand.example/activation-gift"
    );
    public static final List<String> roamingFaqUrls = CollectionsKt.listOf(
            "https://www.brand.example/faq#roaming",
            "https://links.brand.example/faq-roaming"
    );
    /**
     * Five route names, one per main tab, in a fixed order: home, cred, account, menu, shop.
     */
    public static final List<String> tabRoutes = CollectionsKt.listOf("main_home", "main_cred",
            "main_account", "main_menu", "main_shop");

}
