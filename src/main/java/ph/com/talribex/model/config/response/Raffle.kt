package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

/**
 * Only raffle_enabled has a default, so the adapter's mask tracks it alone.
 */
@JsonClass(generateAdapter = true)
data class Raffle(
    val raffle_enabled: Boolean = false,
    val raffle_id: String?,
    val raffle_name: String?,
    val start_time: Long?,
    val end_time: Long?,
    val winner_announced: Boolean?
)
