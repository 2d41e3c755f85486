/*
 * Reads and writes SubmitPaymentResult as a JSON object with "resultCode" and "action" keys. Each
 * value goes through a delegate adapter that Moshi provides in the constructor: a string adapter
 * for resultCode and an Action adapter for action. Unmatched keys are skipped, so the parse
 * tolerates extra fields.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitPaymentResultJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitPaymentResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "action")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, setOf(), "resultCode"
    )
    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(
        Action::class.java, setOf(), "action"
    )

    /**
     * Both fields start null, so a missing key leaves its field null. For example,
     * {"resultCode":"X"} yields resultCode "X" and action null.
     */
    override fun fromJson(reader: JsonReader): SubmitPaymentResult {
        var resultCode: String? = null
        var action: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = nullableStringAdapter.fromJson(reader)
                1 -> action = nullableActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitPaymentResult(
            resultCode = resultCode,
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitPaymentResult?) {
        if (value_ == null) {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
        // Keys are always written in the same order, resultCode then action, whatever order they
        // had in the JSON that was read.
        writer.beginObject()
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
    /**
     * Returns a fixed label naming the target type, never the contents of a value.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("SubmitPaymentResult").append(')')}
}
