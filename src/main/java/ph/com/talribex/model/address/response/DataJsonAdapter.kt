/*
 * Converts between JSON objects and Data values using Moshi's streaming reader and writer.
 * Sub-adapters for strings, ints, DeliveryInfo and AddressInfo are obtained once from the Moshi
 * instance. Reading collects each of ten snake_case keys into a local and builds Data only after
 * the object closes, so every key must be present and non-null. Writing emits the same ten keys in
 * the same order.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this exact order. Inserting or reordering a name means renumbering those branches.
     * A key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operator_name", "delivery_id",
        "order_id", "target_id", "target_type", "delivery_info", "delivery_status", "tracking_id",
        "address_info", "courier")

    /**
     * One adapter serves all seven string fields on both read and write, even though it is
     * requested under the operator_name label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "operator_name")

    private val deliveryInfoAdapter: JsonAdapter<DeliveryInfo> = moshi.adapter(DeliveryInfo::class.java,
        emptySet(), "delivery_info")

    /**
     * Reads delivery_status as a JSON number; the result goes into a nullable local so that a
     * missing key can be detected after the loop.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "delivery_status")

    private val addressInfoAdapter: JsonAdapter<AddressInfo> = moshi.adapter(AddressInfo::class.java,
        emptySet(), "address_info")

    /**
     * Each local starts null, meaning the key has not been seen yet. If a key appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Data {
        var operator_name: String? = null
        var delivery_id: String? = null
        var order_id: String? = null
        var target_id: String? = null
        var target_type: String? = null
        var delivery_info: DeliveryInfo? = null
        var delivery_status: Int? = null
        var tracking_id: String? = null
        var address_info: AddressInfo? = null
        var courier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null at once, so a key that is present but
                // null fails differently from a missing one. Example: {"courier": null} throws
                // unexpectedNull here, while leaving out courier throws missingProperty after the
                // loop.
                0 -> operator_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operator_name", "operator_name", reader)
                1 -> delivery_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery_id", "delivery_id", reader)
                2 -> order_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_id", "order_id", reader)
                3 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id", "target_id", reader)
                4 -> target_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type", "target_type", reader)
                5 -> delivery_info = deliveryInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery_info", "delivery_info", reader)
                6 -> delivery_status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery_status", "delivery_status", reader)
                7 -> tracking_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking_id", "tracking_id", reader)
                8 -> address_info = addressInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address_info", "address_info", reader)
                9 -> courier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courier", "courier", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects, which keeps the reader aligned for
                    // the next hasNext.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction, so the reader has consumed the closing brace when
        // Data is returned.
        reader.endObject()
        // The checks run in field order, so when several keys are missing, only the first one in
        // this list is reported.
        return Data(
            operator_name = operator_name ?: throw Util.missingProperty("operator_name", "operator_name", reader),
            delivery_id = delivery_id ?: throw Util.missingProperty("delivery_id", "delivery_id", reader),
            order_id = order_id ?: throw Util.missingProperty("order_id", "order_id", reader),
            target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
            target_type = target_type ?: throw Util.missingProperty("target_type", "target_type", reader),
            delivery_info =  delivery_info ?: throw Util.missingProperty("delivery_info", "delivery_info", reader),
            delivery_status = delivery_status ?: throw Util.missingProperty("delivery_status", "delivery_status", reader),
            tracking_id = tracking_id ?: throw Util.missingProperty("tracking_id", "tracking_id", reader),
            address_info = address_info ?: throw Util.missingProperty("address_info", "address_info", reader),
            courier = courier ?: throw Util.missingProperty("courier", "courier", reader))
    }

    /**
     * A null Data fails fast instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each name immediately followed by its
        // value. DeliveryInfo and AddressInfo are nested as objects by their own adapters.
        writer.beginObject()
        writer.name("operator_name")
        stringAdapter.toJson(writer, value_.operator_name)
        writer.name("delivery_id")
        stringAdapter.toJson(writer, value_.delivery_id)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.order_id)
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        stringAdapter.toJson(writer, value_.target_type)
        writer.name("delivery_info")
        deliveryInfoAdapter.toJson(writer, value_.delivery_info)
        writer.name("delivery_status")
        intAdapter.toJson(writer, value_.delivery_status)
        writer.name("tracking_id")
        stringAdapter.toJson(writer, value_.tracking_id)
        writer.name("address_info")
        addressInfoAdapter.toJson(writer, value_.address_info)
        writer.name("courier")
        stringAdapter.toJson(writer, value_.courier)
        writer.endObject()
    }

    /**
     * The capacity 26 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2
     * parentheses and 4 for Data.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
