/*
 * Wraps one nullable image url read from JSON banner data.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerImage(
    val url: String?
) {
}
