/*
 * Maps Order to and from the one-key JSON object {"orderTitle": ...}. fromJson loops over every
 * key, skips unknown ones, and stores orderTitle only when it is a non-null string. An explicit
 * null throws Util.unexpectedNull immediately. If the key never appears, Util.missingProperty
 * throws after endObject. toJson writes that single key.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter").append('(').append("Order").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("orderTitle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderTitle")

    public override fun fromJson(reader: JsonReader): Order {
        reader.beginObject()
        var orderTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If orderTitle appears twice, the later value wins, because each match overwrites
                // the local variable.
                0 -> orderTitle = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("orderTitle", "orderTitle", reader)
            }
        }
        reader.endObject()
        return Order(orderTitle ?: throw Util.missingProperty("orderTitle", "orderTitle", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Order?) {
        // A null value must be wrapped with nullSafe() before it reaches this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderTitle")
        stringAdapter.toJson(writer, value_.orderTitle)
        writer.endObject()
    }
}
