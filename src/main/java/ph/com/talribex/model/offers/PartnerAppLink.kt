/*
 * Per-build partner links decoded from JSON; either may be absent and therefore null.
 */
package ph.com.talribex.model.offers

data class PartnerAppLink(
    val android: String?,
    val huawei: String?,
)
