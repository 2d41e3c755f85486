/*
 * Converts SubmitPaymentMethodData to and from a JSON object with the keys message and payment_id.
 * fromJson reads the fields in any order and skips unknown keys. A field stays null when its key
 * is absent, so an empty object yields an instance with both fields null. A repeated key keeps its
 * last value. toJson writes message, then payment_id, and rejects a null instance.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitPaymentMethodDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitPaymentMethodData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "payment_id")

    /**
     * One nullable String adapter serves both message and payment_id, since they share the same
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "message"
    )

    override fun fromJson(reader: JsonReader): SubmitPaymentMethodData {
        reader.beginObject()
        var message: String? = null
        var payment_id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> payment_id = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return SubmitPaymentMethodData(message, payment_id)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubmitPaymentMethodData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("payment_id")
        nullableStringAdapter.toJson(writer, value_.payment_id)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SubmitPaymentMethodData)"
}
