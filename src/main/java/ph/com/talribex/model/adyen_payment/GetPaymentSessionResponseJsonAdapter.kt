/*
 * Converts GetPaymentSessionResponse to and from JSON with Moshi. The single result field goes to
 * a GetPaymentSessionResult adapter that the constructor fetches. fromJson skips unknown keys and
 * requires result to be present and non-null, and toJson writes it as the only key.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetPaymentSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPaymentSessionResponse>() {
    /**
     * With a single key, selectName returns 0 for result and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val getPaymentSessionResultAdapter: JsonAdapter<GetPaymentSessionResult> = moshi.adapter(
        GetPaymentSessionResult::class.java,
        emptySet(),
        "result"
    )


    override fun fromJson(reader: JsonReader): GetPaymentSessionResponse {
        var result: GetPaymentSessionResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If result appears more than once, the last value wins, because each match
                // overwrites the variable.
                0 -> result = getPaymentSessionResultAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "result", "result",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two failures stay separate: an explicit null fails inside the loop, and a missing
        // key fails here.
        return GetPaymentSessionResponse(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPaymentSessionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        getPaymentSessionResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPaymentSessionResponse)"
}
