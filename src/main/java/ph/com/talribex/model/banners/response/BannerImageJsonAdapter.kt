/*
 * Reads and writes BannerImage as a JSON object with one optional "url" string, which goes through
 * Moshi's String adapter. Unknown names are skipped, and a missing "url" and a null "url" both
 * give a BannerImage with a null url.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerImageJsonAdapter(moshi: Moshi) : JsonAdapter<BannerImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): BannerImage {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null leaves url null. A repeated "url"
                // key overwrites the earlier value.
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerImage(
                url = url
                )
    }

    /**
     * Writes "url" even when it is null, but refuses a null BannerImage.
     */
    override fun toJson(writer: JsonWriter, value_: BannerImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerImage)"
}
