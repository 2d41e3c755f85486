/*
 * Five constants, each holding a fixed text label; REWARD's label is plural, unlike its name.
 */
package ph.com.talribex.gomo.ui.account.my_activities

enum class MyActivitiesFilter(val text: String) {
    PROMO_PURCHASE("Promo Purchase"),
    SIM_OFFERS("SIM Offers"),
    MO_CREDS("'Mo Creds"),
    REFERRALS("Referrals"),
    REWARD("Rewards")
}
