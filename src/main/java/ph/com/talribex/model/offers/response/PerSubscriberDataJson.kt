/*
 * Holds three optional integers: max, duration and number_of_durations.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerSubscriberDataJson (

    val max: Int?,
    val duration: Int?,
    val number_of_durations: Int?
)
