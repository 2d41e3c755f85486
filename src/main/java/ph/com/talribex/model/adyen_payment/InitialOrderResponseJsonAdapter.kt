/*
 * Converts InitialOrderResponse to and from a JSON object with Moshi, using the snake_case keys
 * payment_id, friendly_order_id and order_creation_time. fromJson accepts the keys in any order,
 * matching each name against the options table and handing the value to a nullable String or Long
 * adapter. A key that never appears stays null. toJson writes all three keys in a fixed order and
 * passes null fields to those same nullable adapters.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InitialOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitialOrderResponse>() {
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("InitialOrderResponse")
        append(')')
    }

    /**
     * selectName returns an index into this list, so the order of these names must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_id",
        "friendly_order_id", "order_creation_time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payment_id")

    /**
     * javaObjectType requests the boxed java.lang.Long, so the adapter can yield null for
     * order_creation_time.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "order_creation_time")

    public override fun fromJson(reader: JsonReader): InitialOrderResponse {
        reader.beginObject()
        var payment_id: String? = null
        var friendly_order_id: String? = null
        var order_creation_time: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> payment_id = nullableStringAdapter.fromJson(reader)
                1 -> friendly_order_id = nullableStringAdapter.fromJson(reader)
                2 -> order_creation_time = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No key is required here: a missing key or an explicit JSON null simply becomes a null
        // constructor argument.
        return InitialOrderResponse(payment_id, friendly_order_id, order_creation_time)
    }

    public override fun toJson(writer: JsonWriter, value_: InitialOrderResponse?) {
        if (value_ == null) {
            // A null root value is refused; callers must wrap the adapter with nullSafe() to allow
            // it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_id")
        nullableStringAdapter.toJson(writer, value_.payment_id)
        writer.name("friendly_order_id")
        nullableStringAdapter.toJson(writer, value_.friendly_order_id)
        writer.name("order_creation_time")
        nullableLongAdapter.toJson(writer, value_.order_creation_time)
        writer.endObject()
    }
}
