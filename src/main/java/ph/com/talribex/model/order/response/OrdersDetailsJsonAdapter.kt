/*
 * Converts OrdersDetails to and from a JSON object by hand. fromJson walks the keys, matches each
 * by position against a fixed options table and decodes it with a per-type adapter fetched once
 * from Moshi at construction. toJson writes all seven keys back through the same adapters, with
 * the String and Int adapters shared by several fields.
 */
package ph.com.talribex.model.order.response

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrdersDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersDetails>() {

    /**
     * The index of each name here is what selectName returns, so the numbered branches in fromJson
     * depend on this order; reordering names without renumbering would store values in the wrong
     * fields.
     */
    private val options = JsonReader.Options.of("entities",
                                                 "state",
                                                 "operator_name",
                                                 "target_id",
                                                 "order_data",
                                                 "order_id",
                                                 "target_type")

    private val nullableEntityOrdersAdapter: JsonAdapter<EntityOrders?> = moshi.adapter(EntityOrders::class.java,
            emptySet(), "entities")

    /**
     * javaObjectType asks for the boxed Integer adapter so the value can be null; this instance
     * also decodes target_type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "state")

    /**
     * This one String adapter also decodes target_id and order_id, despite the operator_name
     * label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "operator_name")

    private val nullableOrderDataAdapter: JsonAdapter<OrderData?> = moshi.adapter(OrderData::class.java,
            emptySet(), "order_data")

    override fun fromJson(reader: JsonReader): OrdersDetails {
        // Every field starts null, so a key missing from the input stays null, and a repeated key
        // overwrites its earlier value; e.g. {"state":2,"x":1} yields state 2, skips x and leaves
        // the rest null.
        var entities: EntityOrders? = null
        var state: Int? = null
        var operatorName: String? = null
        var targetId: String? = null
        var orderData: OrderData? = null
        var orderId: String? = null
        var targetType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entities = this.nullableEntityOrdersAdapter.fromJson(reader)
                1 -> state = this.nullableIntAdapter.fromJson(reader)
                2 -> operatorName = nullableStringAdapter.fromJson(reader)
                3 -> targetId = nullableStringAdapter.fromJson(reader)
                4 -> orderData = nullableOrderDataAdapter.fromJson(reader)
                5 -> orderId = nullableStringAdapter.fromJson(reader)
                6 -> targetType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, however nested, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrdersDetails(entities,
                             state,
                             operatorName,
                             targetId,
                             orderData,
                             orderId,
                             targetType)
    }

    override fun toJson(writer: JsonWriter,
                        value_: OrdersDetails?) {
        // A null value throws NullPointerException with this message, so the later !! cannot fail.
        Objects.requireNonNull(value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All seven keys are written in this fixed order whether or not their fields are null.
        writer.beginObject()
        writer.name("entities")
        nullableEntityOrdersAdapter.toJson(writer, value_!!.entities)
        writer.name("state")
        nullableIntAdapter.toJson(writer,
            value_.state)
        writer.name("operator_name")
        nullableStringAdapter.toJson(writer,
            value_.operator_name)
        writer.name("target_id")
        nullableStringAdapter.toJson(writer,
            value_.target_id)
        writer.name("order_data")
        nullableOrderDataAdapter.toJson(writer,
            value_.order_data)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer,
            value_.order_id)
        writer.name("target_type")
        nullableIntAdapter.toJson(writer,
            value_.target_type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrdersDetails)"
}
