/*
 * Converts between GetStrapiPageConfigsResponse and a JSON object whose data key holds a single
 * object rather than an array. fromJson routes data to the Data adapter and meta to Moshi's
 * untyped adapter, and ignores other keys. toJson writes data then meta, whatever order the input
 * used.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetStrapiPageConfigsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetStrapiPageConfigsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "meta")

    /**
     * Taken from Moshi once, so every fromJson call reuses the same Data adapter.
     */
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(
        Data::class.java,
        emptySet(), "data"
    )
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(), "meta"
    )

    override fun fromJson(reader: JsonReader): GetStrapiPageConfigsResponse {
        var data: Data? = null
        var meta: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unknown key whose name is still pending, so the name must be skipped
            // together with its value.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If data appears twice, the later object replaces the earlier one.
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> meta = nullableAnyAdapter.fromJson(reader)
            }
        }
        // Consuming the closing brace leaves the reader positioned after this object for any
        // caller that keeps reading.
        reader.endObject()
        return GetStrapiPageConfigsResponse(
            data = data,
            meta = meta
        )
    }

    /**
     * Only the top-level value is checked; a null data field is handed on to the Data adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GetStrapiPageConfigsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)

        writer.name("meta")
        nullableAnyAdapter.toJson(writer, value_.meta)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetStrapiPageConfigsResponse)"
}
