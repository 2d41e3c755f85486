/*
 * Holds one balance entry's amounts, time window and classification; most fields are nullable,
 * while the three type enums default to their NONE or None values.
 */
package ph.com.talribex.model.balance

data class Balance(
    val name: String?,
    val isActive: Boolean?,
    val serviceType: ServiceType = ServiceType.NONE,
    val balanceType: BalanceType = BalanceType.None,
    val usedAmount: Double?,
    val availableAmount: Double?,
    val initialAmount: Double?,
    val bucketType: BucketType = BucketType.NONE,
    val offerName: String?,
    val offerId: String?,
    val orderId: String?,
    val baseOrderId: String?,
    val startTime: Long?,
    val endTime: Long?,
    val timeZone: String? = null,
)
