/*
 * Maps a JSON object with "message" and "data" keys to and from SubmitPaymentMethodResult.
 * fromJson walks the object once, matches each name against the options table and passes each
 * value to either a string adapter or the adapter Moshi supplies for SubmitPaymentMethodData.
 * toJson writes both keys in that fixed order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitPaymentMethodResultJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitPaymentMethodResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "data")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, setOf(), "message"
    )
    private val nullableSubmitPaymentMethodDataAdapter: JsonAdapter<SubmitPaymentMethodData?> =
        moshi.adapter(
            SubmitPaymentMethodData::class.java, setOf(), "data"
        )

    override fun fromJson(reader: JsonReader): SubmitPaymentMethodResult {
        var message: String? = null
        var data: SubmitPaymentMethodData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 is "message", 1 is "data" and -1 is any other
            // key, whose name and value are skipped. A repeated key keeps its last value, so
            // {"message":"a","message":"b"} yields message "b".
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> data = nullableSubmitPaymentMethodDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitPaymentMethodResult(
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitPaymentMethodResult?) {
        // A null top-level value throws here instead of being written. Callers that need to write
        // null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableSubmitPaymentMethodDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(").append("SubmitPaymentMethodResult").append(')') }
}
