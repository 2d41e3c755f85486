/*
 * Reads and writes Primary as a JSON object with the single key amount. Unlike the nullable
 * models, amount is required: reading fails if the key is absent or its value is null, while extra
 * keys are skipped.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrimaryJsonAdapter(moshi: Moshi) : JsonAdapter<Primary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(Primary)"

    override fun fromJson(reader: JsonReader): Primary {
        reader.beginObject()
        var amount: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"amount": null}, fails here at once instead of being
                // reported later as a missing property.
                0 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its value keeps the loop aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Primary(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Primary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
