/*
 * Converts PaymentServiceResult to and from a JSON object where timestamp, message and data are
 * all required. fromJson reads the keys in any order and ignores unknown ones. It fails as soon as
 * a known key holds null, and after the object closes it fails if any of the three keys never
 * appeared. The nested data object is read and written by whatever adapter Moshi resolves for
 * PaymentServiceData, so that adapter's own rules also apply inside data.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentServiceResultJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentServiceResult>() {
    /**
     * Indices 0 to 2 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "message", "data")

    /**
     * Used for both timestamp and message, and each of them gets its own null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    /**
     * Looked up once when the adapter is constructed and reused for every call.
     */
    private val paymentServiceDataAdapter: JsonAdapter<PaymentServiceData> = moshi.adapter(PaymentServiceData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PaymentServiceResult {
        reader.beginObject()
        var timestamp: String? = null
        var message: String? = null
        var data: PaymentServiceData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    data = paymentServiceDataAdapter.fromJson(reader)
                    if (data == null) {
                        // "data_" is the property name reported in the error, while "data" is the
                        // JSON key.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in a fixed order, so only the first one is reported; an object
        // that lacks both message and data fails on message.
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return PaymentServiceResult(timestamp = timestamp, message = message, data = data)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentServiceResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        // The nested value is written through the delegate adapter, so its fields follow that
        // adapter's key order and null handling.
        writer.name("data")
        paymentServiceDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentServiceResult)"
    }
}
