/*
 * Converts a balances response into per-service totals. Each bucket map entry becomes a Balance
 * through toBalance, which adds that key's reserved amount to its available amount. Active
 * Balances are then folded by totalVolume into one Balances accumulator per service. totalVolume
 * changes and returns the accumulator it is given, so toBalanceBuckets stores each result back
 * into its local variable. Expiring volume buckets collect in hasExpiryBalance, other volume
 * buckets collect in volumeBalance, and unlimited and monetary buckets replace any earlier one.
 */
package ph.com.talribex.model.balance

fun Bucket.toBalance(reservedAmounts: Double): Balance {
    val serviceType = ServiceType.getServiceType(service_type ?: 0)
    val bucketType = BucketType.getBucketType(type ?: 0)
    // Any bucket type other than VOLUME, including MONETARY, maps to the unlimited type for its
    // service, and any other service gets None.
    val balanceType = when (serviceType) {
        ServiceType.DATA -> {
            if (bucketType == BucketType.VOLUME) {
                // A null is_non_expiring counts as expiring, so the bucket gets a HasExpiry type.
                if (is_non_expiring == true) {
                    BalanceType.NoExpiryVolumeData
                } else {
                    BalanceType.HasExpiryVolumeData()
                }
            } else {
                BalanceType.UnlimitedData
            }
        }
        ServiceType.SMS -> {
            if (bucketType == BucketType.VOLUME) {
                if (is_non_expiring == true) {
                    BalanceType.VolumeText
                } else {
                    BalanceType.HasExpiryVolumeText()
                }
            } else {
                BalanceType.UnlimitedText
            }
        }
        ServiceType.VOICE -> {
            if (bucketType == BucketType.VOLUME) {
                if (is_non_expiring == true) {
                    BalanceType.VolumeVoice
                } else {
                    BalanceType.HasExpiryVolumeVoice()
                }
            } else {
                BalanceType.UnlimitedVoice
            }
        }
        else -> BalanceType.None
    }

    // A null amount_available counts as 0.0, so null with 5.0 reserved gives an availableAmount of
    // 5.0.
    return Balance(
        name = name,
        isActive = is_active,
        serviceType = serviceType,
        balanceType = balanceType,
        usedAmount = amount_used,
        availableAmount = (amount_available ?: 0.0) + reservedAmounts,
        initialAmount = amount_initial,
        bucketType = bucketType,
        offerName = offer_name,
        offerId = offer_id,
        orderId = order_id,
        baseOrderId = base_order_id,
        startTime = start_time,
        // end_time arrives in seconds; Long.MAX_VALUE means no expiry
        endTime = end_time?.let {
            // end_time can arrive as a Long, a Double or another type, which is parsed from its
            // string form; for example, a Double 1.5E9 becomes 1500000000 and then 1500000000000
            // milliseconds.
            val time = it as? Long ?: (it as? Double)?.toLong() ?: it.toString().toBigDecimal().toLong()
            if (time != Long.MAX_VALUE) time * 1000 else null
        }
    )
}

/**
 * A null buckets map yields an empty BalancesBuckets().
 */
fun GetBalancesResponse.toBalanceBuckets() = buckets?.let { listItem ->
    var balanceData: Balances? = null
    var balanceVoice: Balances? = null
    var balanceSms: Balances? = null
    var balanceDpp: Balances? = null
    var balanceMms: Balances? = null
    listItem.forEach { data ->
        val bucket = data.value?.toBalance(reserved_amounts?.buckets?.get(data.key) ?: 0.0) ?: return@forEach
        // A null or false isActive drops the bucket from every total.
        if (bucket.isActive == true) {
            when (bucket.serviceType) {
                ServiceType.DATA -> balanceData = bucket.totalVolume(balanceData)
                ServiceType.VOICE -> balanceVoice = bucket.totalVolume(balanceVoice)
                ServiceType.SMS -> balanceSms = bucket.totalVolume(balanceSms)
                ServiceType.DPP -> balanceDpp = bucket.totalVolume(balanceDpp)
                ServiceType.MMS -> balanceMms = bucket.totalVolume(balanceMms)
                else ->  Unit
            }
        }
    }
    BalancesBuckets(
        data = balanceData,
        voice = balanceVoice,
        sms = balanceSms,
        dpp = balanceDpp,
        mms = balanceMms
    )
} ?: BalancesBuckets()


fun Balance.totalVolume(
    oldVolume: Balances?
): Balances {
    // The first bucket of a service creates the accumulator, and later calls change that same
    // object.
    val volume = oldVolume ?: Balances()
    when (bucketType) {
        BucketType.VOLUME -> {
            when (balanceType) {
                is BalanceType.HasExpiryVolumeData,
                is BalanceType.HasExpiryVolumeText,
                is BalanceType.HasExpiryVolumeVoice -> {
                    volume.hasExpiryBalance =
                        if (volume.hasExpiryBalance == null) {
                            mutableListOf(this)
                        } else {
                            // The existing list is cast to MutableList and appended in place, so
                            // the stored reference stays the same.
                            volume.hasExpiryBalance?.also { listOfBucket ->
                                (listOfBucket as MutableList<Balance>).add(this)
                            }
                        }
                }
                else -> {
                    volume.volumeBalance =
                        if (volume.volumeBalance == null) {
                            mutableListOf(this)
                        } else {
                            volume.volumeBalance?.also { listOfBucket ->
                                (listOfBucket as MutableList<Balance>).add(this)
                            }
                        }
                }
            }
        }
        // A later unlimited or monetary bucket overwrites the earlier one instead of being summed
        // with it.
        BucketType.UNLIMITED -> volume.unlimitedBalance = this
        BucketType.MONETARY -> volume.monetaryBalance = this
        else -> Unit
    }
    return volume
}
