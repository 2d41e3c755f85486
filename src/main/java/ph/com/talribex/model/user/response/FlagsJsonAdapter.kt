/*
 * Reads and writes Flags as a JSON object with one key, using a nullable Int adapter for
 * is_ekyc_completed. A missing key and a JSON null both leave the field null, and any other key is
 * skipped.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlagsJsonAdapter(moshi: Moshi) : JsonAdapter<Flags>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_ekyc_completed")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "is_ekyc_completed")

    override fun fromJson(reader: JsonReader): Flags {
        reader.beginObject()
        var isEkycCompleted: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 matches the only option; if the key appears twice, the later value
                // replaces the earlier one.
                0 -> isEkycCompleted = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Flags(isEkycCompleted)
    }

    /**
     * A null value_ throws before anything is written; wrap the adapter with nullSafe to allow
     * null Flags.
     */
    override fun toJson(writer: JsonWriter, value_: Flags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_ekyc_completed")
        nullableIntAdapter.toJson(writer, value_.is_ekyc_completed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Flags)"
}
