/*
 * Converts between a JSON object and SubmitPaymentMethodResponse with Moshi. fromJson reads the
 * single "result" key and hands its value to the adapter Moshi supplies for
 * SubmitPaymentMethodResult, and toJson writes that key back through the same adapter. Both
 * directions share only the options table and that delegate adapter, and both are built once in
 * the constructor.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitPaymentMethodResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitPaymentMethodResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val nullableSubmitPaymentMethodResultAdapter: JsonAdapter<SubmitPaymentMethodResult?> =
        moshi.adapter(
            SubmitPaymentMethodResult::class.java, setOf(), "result"
        )

    override fun fromJson(reader: JsonReader): SubmitPaymentMethodResponse {
        var result: SubmitPaymentMethodResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "result". Any other key gives -1, and that key and its
            // value are skipped, so extra fields never fail the parse. A missing "result" key
            // leaves result null.
            when (reader.selectName(options)) {
                0 -> result = nullableSubmitPaymentMethodResultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitPaymentMethodResponse(
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitPaymentMethodResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
        writer.beginObject()
        writer.name("result")
        nullableSubmitPaymentMethodResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(").append("SubmitPaymentMethodResponse").append(')') }
}
