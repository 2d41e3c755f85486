package ph.com.talribex.gomo.ui.account.my_activities

/**
 * Only 0 maps to START; any other value, negatives included, gives END.
 */
fun Int.toMyActivitiesDateType(): MyActivitiesDateType {
    return when (this) {
        0 -> MyActivitiesDateType.START
        else -> MyActivitiesDateType.END
    }
}

/**
 * Case-sensitive exact match on text; anything unmatched returns null.
 */
fun String.toMyActivitiesFilter(): MyActivitiesFilter? {
    var type: MyActivitiesFilter = MyActivitiesFilter.PROMO_PURCHASE
    if (this == type.text) return type
    type = MyActivitiesFilter.SIM_OFFERS
    if (this == type.text) return type
    type = MyActivitiesFilter.MO_CREDS
    if (this == type.text) return type
    type = MyActivitiesFilter.REFERRALS
    if (this == type.text) return type
    type = MyActivitiesFilter.REWARD
    if (this == type.text) return type
    return null
}
