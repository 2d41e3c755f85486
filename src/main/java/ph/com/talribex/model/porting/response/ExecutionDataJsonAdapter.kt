/*
 * Converts ExecutionData to and from JSON with Moshi. fromJson reads the object key by key into
 * six local variables and only then builds the data class. toJson writes the same six keys in a
 * fixed order. One String adapter, fetched once in the constructor, reads and writes every field.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExecutionDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExecutionData>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the when branches 0 to 5 in fromJson; reordering either side puts values into the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "birthday", "usc", "last_name", "first_name", "gender", "reason")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "birthday")

    /**
     * Keys may arrive in any order, and a key that never appears leaves its field null, so an
     * empty object yields an ExecutionData with all six fields null.
     */
    override fun fromJson(reader: JsonReader): ExecutionData {
        reader.beginObject()
        var birthday: String? = null
        var usc: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var gender: String? = null
        var reason: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> birthday = nullableStringAdapter.fromJson(reader)
                1 -> usc = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> gender = nullableStringAdapter.fromJson(reader)
                5 -> reason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and its value must be skipped so
                    // that the reader stands on the next key; otherwise the leftover value would
                    // be read as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExecutionData(
            birthday = birthday,
            usc = usc,
            last_name = lastName,
            first_name = firstName,
            gender = gender,
            reason = reason
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExecutionData?) {
        // A null value is refused with an exception rather than written, so nullable output needs
        // this adapter wrapped.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("usc")
        nullableStringAdapter.toJson(writer, value_.usc)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.last_name)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.first_name)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    /**
     * The capacity of 41 only presizes the builder; the result is fixed text naming the
     * ExecutionData type.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ExecutionData").append(')')
    }
}
