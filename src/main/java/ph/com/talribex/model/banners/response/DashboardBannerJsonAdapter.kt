/*
 * Reads and writes DashboardBanner by matching four JSON names by their position in the options
 * list. Each value goes to a String, nullable String or List<BannerImage> adapter. Only "type" is
 * required: a null or missing type throws, while the other three default to null. Unknown names
 * are skipped, and a repeated name keeps its last value.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DashboardBannerJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "theme", "description",
            "images")

    /**
     * This adapter is typed as non-null String, so "type" is checked for null below, while theme
     * and description use the nullable adapter and accept null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "theme")

    private val nullableListOfBannerImageAdapter: JsonAdapter<List<BannerImage>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannerImage::class.java),
            emptySet(), "images")

    override fun fromJson(reader: JsonReader): DashboardBanner {
        var type: String? = null
        var theme: String? = null
        var description: String? = null
        var images: List<BannerImage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 type, 1 theme, 2 description, 3 images. For
            // {"theme":null,"type":"promo"}, theme is set to null first, then type to "promo".
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> theme = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> images = nullableListOfBannerImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DashboardBanner(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                theme = theme,
                description = description,
                images = images
                )
    }

    /**
     * Writes all four names in a fixed order, including those with null values.
     */
    override fun toJson(writer: JsonWriter, value_: DashboardBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value_.theme)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("images")
        nullableListOfBannerImageAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DashboardBanner)"
}
