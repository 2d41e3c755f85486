/*
 * Converts PaymentServiceData to and from a JSON object with six string fields, where paymentId is
 * required and the other five may be null or absent. fromJson walks the object's keys and matches
 * each one to an index in options. It keeps each value in a local variable, ignores unknown keys,
 * checks paymentId once the object is closed, and then builds the result. toJson writes all six
 * keys in a fixed order, passing null fields to the writer as they are.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaymentServiceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentServiceData>() {
    /**
     * The order of these names sets the index that selectName returns, and the when branches 0 to
     * 5 depend on it, so reordering the names without reordering the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentId", "message", "pspReference",
        "status", "resultCode", "reason")

    /**
     * This adapter does not itself stop a JSON null from being read; the explicit null check after
     * reading paymentId is what makes the field required.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentId")

    /**
     * Shared by all five optional fields; the name passed here differs from the one passed to
     * stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): PaymentServiceData {
        reader.beginObject()
        var paymentId: String? = null
        var message: String? = null
        var pspReference: String? = null
        var status: String? = null
        var resultCode: String? = null
        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentId = stringAdapter.fromJson(reader)
                    // An explicit null fails right here, for example {"paymentId":null}; a key
                    // that is missing entirely fails only after endObject.
                    if (paymentId == null) {
                        throw Util.unexpectedNull("paymentId", "paymentId", reader)
                    }
                }
                // An absent key and an explicit null both leave the field null, and a repeated key
                // keeps its last value.
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> pspReference = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                4 -> resultCode = nullableStringAdapter.fromJson(reader)
                5 -> reason = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (paymentId == null) {
            throw Util.missingProperty("paymentId", "paymentId", reader)
        }
        return PaymentServiceData(paymentId, message, pspReference, status, resultCode, reason)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentServiceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values; whether the null pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("paymentId")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("pspReference")
        nullableStringAdapter.toJson(writer, value_.pspReference)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentServiceData)"
    }
}
