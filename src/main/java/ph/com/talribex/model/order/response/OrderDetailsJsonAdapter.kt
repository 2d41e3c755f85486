/*
 * Converts OrderDetails to and from JSON by handing each of its seven keys to one of four field
 * adapters: two for nested objects, one for integers and one for strings. All four are looked up
 * from the Moshi instance when this adapter is built. fromJson collects values in nullable locals
 * and builds OrderDetails at the end. toJson writes the seven names in a fixed order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetails>() {
    /**
     * The when branches in fromJson depend on each name's index in this list; for example,
     * order_data is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entities", "state",
             "operator_name", "target_id",
            "order_data", "order_id", "target_type")

    /**
     * Nested objects are parsed by whatever adapters Moshi supplies for EntityOrders and
     * OrderData, so their JSON shape is set there, not here.
     */
    private val nullableEntityOrdersAdapter: JsonAdapter<EntityOrders?> = moshi.adapter(EntityOrders::class.java, emptySet(), "entities")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null instead
     * of failing; state and target_type share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "operator_name")

    private val nullableOrderDataAdapter: JsonAdapter<OrderData?> = moshi.adapter(OrderData::class.java, emptySet(), "order_data")

    override fun toString(): String = "GeneratedJsonAdapter(OrderDetails)"

    override fun fromJson(reader: JsonReader): OrderDetails {
        var entities: EntityOrders? = null
        var state: Int? = null
        var operator_name: String? = null
        var target_id: String? = null
        var order_data: OrderData? = null
        var order_id: String? = null
        var target_type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input, or given as JSON null, leaves its local null; a key
            // seen twice keeps the second value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name consumes an unknown key's entire
                    // subtree, such as a nested array, before the next key is read.
                    reader.skipValue()
                }

                0 -> entities = nullableEntityOrdersAdapter.fromJson(reader)

                1 -> state = nullableIntAdapter.fromJson(reader)

                2 -> operator_name = nullableStringAdapter.fromJson(reader)

                3 -> target_id = nullableStringAdapter.fromJson(reader)

                4 -> order_data = nullableOrderDataAdapter.fromJson(reader)

                5 -> order_id = nullableStringAdapter.fromJson(reader)

                6 -> target_type = nullableIntAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return OrderDetails(
                entities = entities,
                state = state,
                operator_name = operator_name,
                target_id = target_id,
                order_data = order_data,
                order_id = order_id,
                target_type = target_type
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        nullableEntityOrdersAdapter.toJson(writer, value_.entities)
        writer.name("state")
        nullableIntAdapter.toJson(writer, value_.state)
        writer.name("operator_name")
        nullableStringAdapter.toJson(writer, value_.operator_name)
        writer.name("target_id")
        nullableStringAdapter.toJson(writer, value_.target_id)
        writer.name("order_data")
        nullableOrderDataAdapter.toJson(writer, value_.order_data)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value_.order_id)
        writer.name("target_type")
        // Null properties are still handed to their adapters; Moshi's writer then omits the name
        // unless serializeNulls is enabled.
        nullableIntAdapter.toJson(writer, value_.target_type)
        writer.endObject()
    }
}
