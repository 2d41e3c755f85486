package ph.com.talribex.model.address.domin

/**
 * Keys are lowercase, so only lowercase lookups match; ncr mirrors metro manila.
 */
val GOMO_DELIVERY_TIME_RANGE = mapOf(
            "metro manila" to DeliveryTimeRange(3, 5),
            "luzon" to DeliveryTimeRange(5, 7),
            // visayas and mindanao are calculated as the same
            "visayas" to DeliveryTimeRange(8, 12),
            "mindanao" to DeliveryTimeRange(8, 12),
            "ncr" to DeliveryTimeRange(3, 5)
        )
