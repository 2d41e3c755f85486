/*
 * Parses the outer banners payload. It reads an object, passes the "data" value to the BannersData
 * adapter, and skips every other name, so sibling fields next to "data" are ignored. Writing emits
 * only "data".
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val bannersDataAdapter: JsonAdapter<BannersData> = moshi.adapter(BannersData::class.java,
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): BannersResponse {
        var data_: BannersData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names the local variable "data_" and the JSON key "data". A JSON null
                // value throws here.
                0 -> data_ = bannersDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannersResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
                )
    }

    /**
     * A null response throws NullPointerException; callers that need null output wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BannersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        bannersDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannersResponse)"
}
