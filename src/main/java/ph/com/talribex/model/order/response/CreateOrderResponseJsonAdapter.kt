/*
 * Converts a CreateOrderResponse to and from a JSON object through Moshi. fromJson reads the
 * object key by key, matches each key against a fixed options table, and hands each value to an
 * adapter fetched from the Moshi instance at construction. toJson writes all four keys in a fixed
 * order through the same adapters. "code" and "order" must be present and non-null, "order_id" and
 * "payment_id" may be absent or null, and unknown keys are skipped.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderResponse>() {
    /**
     * The position of each name here is the index selectName returns, so cases 0 to 3 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "order_id", "order", "payment_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    /**
     * This one adapter serves both order_id and payment_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "order_id")
    private val orderDetailsAdapter: JsonAdapter<OrderDetails> =
        moshi.adapter(OrderDetails::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): CreateOrderResponse {
        reader.beginObject()
        var code: Int? = null
        var orderId: String? = null
        var order: OrderDetails? = null
        var paymentId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here; a key that never appears is reported after
                // the loop by missingProperty.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> orderId = nullableStringAdapter.fromJson(reader)
                2 -> order = orderDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                3 -> paymentId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An index of -1 means the key is not in options; the name and the value must
                    // both be consumed so the next hasNext lands on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that repeats is overwritten by each case, so its last value wins.
        return CreateOrderResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            order_id = orderId,
            order = order ?: throw Util.missingProperty("order", "order", reader),
            payment_id = paymentId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrderResponse?) {
        // Only non-null values are accepted; callers that need to write null must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("order_id")
        // A null order_id goes through nullValue, so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.order_id)
        writer.name("order")
        orderDetailsAdapter.toJson(writer, value_.order)
        writer.name("payment_id")
        nullableStringAdapter.toJson(writer, value_.payment_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateOrderResponse)"
}
