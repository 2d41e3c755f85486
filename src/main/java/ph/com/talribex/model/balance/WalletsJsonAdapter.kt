/*
 * Turns a JSON object with one required "primary" field into a Wallets value and back, and hands
 * the nested value to the Primary adapter taken from the Moshi instance. Reading walks the
 * object's names, keeps the last "primary" it sees, skips every other name, and fails if the field
 * is null or absent.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletsJsonAdapter(moshi: Moshi) : JsonAdapter<Wallets>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primary")

    private val primaryAdapter: JsonAdapter<Primary> = moshi.adapter(Primary::class.java,
            emptySet(), "primary")

    override fun fromJson(reader: JsonReader): Wallets {
        var primary: Primary? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, before the missing-field check below is
                    // reached.
                    primary = primaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primary", "primary", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an object with no "primary" key, such as
        // {"other":1}, throws here.
        return Wallets(
                primary = primary ?: throw Util.missingProperty("primary", "primary", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: Wallets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary")
        primaryAdapter.toJson(writer, value_.primary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Wallets)"
}
