/*
 * Holds one ActivityFilterResult per activity section, each starting as a fresh empty result.
 * MyActivitiesViewModel replaces sections through copy and reads the one that matches the chosen
 * filter.
 */
package ph.com.talribex.gomo.ui.account.my_activities

data class MyActivityModel(
    var referralResult: ActivityFilterResult = ActivityFilterResult(),
    var rewardResult: ActivityFilterResult = ActivityFilterResult(),
    var dacOrdersResult: ActivityFilterResult = ActivityFilterResult(),
    var dataOrdersResult: ActivityFilterResult = ActivityFilterResult(),
    var simOrdersResult: ActivityFilterResult = ActivityFilterResult(),
    var priladexOrdersResult: ActivityFilterResult = ActivityFilterResult()
)
