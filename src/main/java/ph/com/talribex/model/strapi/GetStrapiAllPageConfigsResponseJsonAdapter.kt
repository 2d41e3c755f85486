/*
 * Converts between GetStrapiAllPageConfigsResponse and a JSON object holding a data array and a
 * meta value. Each element of the array is read through the Data adapter, so DataJsonAdapter runs
 * once per element. meta stays an untyped Moshi value, such as a map. Unknown keys are skipped,
 * missing ones stay null, and the output always lists data before meta.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetStrapiAllPageConfigsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetStrapiAllPageConfigsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")
    /**
     * The parameterized List<Data> type makes Moshi build a collection adapter that sends every
     * element to the Data adapter; for example, an array of two objects yields a two-item list.
     */
    private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Data::class.java),
        emptySet(),
        "data"
    )
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "meta"
    )

    override fun fromJson(reader: JsonReader): GetStrapiAllPageConfigsResponse {
        var data: List<Data>? = null
        var meta: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name is left unread by selectName, so skipName must come before
            // skipValue.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> data = nullableListOfDataAdapter.fromJson(reader)
                1 -> meta = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // data is null when the key is absent, which differs from the empty list produced for [].
        return GetStrapiAllPageConfigsResponse(
            data = data,

            meta = meta
        )
    }

    /**
     * A null response is rejected outright; a null data or meta inside it is written by the field
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: GetStrapiAllPageConfigsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfDataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableAnyAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetStrapiAllPageConfigsResponse)"
}
