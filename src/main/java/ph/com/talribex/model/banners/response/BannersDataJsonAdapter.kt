/*
 * Converts the object that carries "dashboardBanners" into BannersData and back. It uses a
 * List<DashboardBanner> adapter built from a parameterized type, so each element goes through the
 * DashboardBanner adapter. The list must be present and non-null, and other names are skipped.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannersDataJsonAdapter(moshi: Moshi) : JsonAdapter<BannersData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dashboardBanners")

    /**
     * The parameterized type keeps the element type, so Moshi returns a list adapter that decodes
     * each item as a DashboardBanner.
     */
    private val listOfDashboardBannerAdapter: JsonAdapter<List<DashboardBanner>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DashboardBanner::class.java),
            emptySet(), "dashboardBanners")

    override fun fromJson(reader: JsonReader): BannersData {
        var dashboardBanners: List<DashboardBanner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and gives an empty list; only a JSON null throws.
                    dashboardBanners = listOfDashboardBannerAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dashboardBanners", "dashboardBanners", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key ends here with an exception. For example, in {"banners":[]} the only name
        // is skipped, so dashboardBanners is still null.
        return BannersData(
                dashboardBanners = dashboardBanners ?: throw
                        Util.missingProperty("dashboardBanners", "dashboardBanners", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BannersData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dashboardBanners")
        listOfDashboardBannerAdapter.toJson(writer, value_.dashboardBanners)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannersData)"
}
