/*
 * Converts ReservedAmounts to and from JSON through two delegate adapters that Moshi supplies at
 * construction. wallets is read as a plain Object, so its shape is whatever Moshi's default
 * decoding gives. buckets is read as a map of string keys to boxed doubles. Both fields end up
 * null when their keys are absent, and unknown keys are skipped.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReservedAmountsJsonAdapter(moshi: Moshi) : JsonAdapter<ReservedAmounts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wallets", "buckets")

    /**
     * With Any as the target type, Moshi's object adapter decodes JSON objects into maps, arrays
     * into lists, numbers into Double, and strings and booleans as they are. When writing, it
     * picks an adapter by the runtime class of the value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "wallets")

    /**
     * The parameterized type Map<String, Double> tells Moshi to build a map adapter, and the boxed
     * Double value type lets single bucket entries be null.
     */
    private val nullableMapOfStringNullableDoubleAdapter: JsonAdapter<Map<String, Double?>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Double::class.javaObjectType), emptySet(), "buckets")

    override fun toString(): String = "GeneratedJsonAdapter(ReservedAmounts)"

    override fun fromJson(reader: JsonReader): ReservedAmounts {
        reader.beginObject()
        var wallets: Any? = null
        var buckets: Map<String, Double?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> wallets = nullableAnyAdapter.fromJson(reader)
                1 -> buckets = nullableMapOfStringNullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value are skipped together so the next selectName lands on
                    // a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReservedAmounts(
                wallets = wallets,
                buckets = buckets
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReservedAmounts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // wallets is always written before buckets, whatever order the input had.
        writer.beginObject()
        writer.name("wallets")
        nullableAnyAdapter.toJson(writer, value_.wallets)
        writer.name("buckets")
        nullableMapOfStringNullableDoubleAdapter.toJson(writer, value_.buckets)
        writer.endObject()
    }
}
