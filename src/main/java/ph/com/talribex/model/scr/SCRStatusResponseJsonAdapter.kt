/*
 * Reads and writes SCRStatusResponse as a JSON object with the keys status, last_attempt_time and
 * error_msg. Reading matches each name to its index in the options table, passes the value to the
 * shared nullable string or Long adapter, and skips unknown names. Writing always emits all three
 * keys, including those whose value is null.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SCRStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SCRStatusResponse>() {

    /**
     * The order here fixes the indexes 0, 1 and 2 that the when branches in fromJson expect, so
     * reordering it would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "last_attempt_time", "error_msg")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * javaObjectType asks Moshi for the boxed java.lang.Long, so a JSON null can be read as null
     * rather than a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "last_attempt_time")

    override fun fromJson(reader: JsonReader): SCRStatusResponse? {
        reader.beginObject()
        var state: String? = null
        var last: Long? = null
        var msg: String? = null

        // A missing key leaves its local as null, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = nullableStringAdapter.fromJson(reader)
                1 -> last = nullableLongAdapter.fromJson(reader)
                2 -> msg = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name is not in options; skipping both the name and its value
                    // leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SCRStatusResponse(state, last, msg)
    }

    override fun toJson(writer: JsonWriter, value: SCRStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("last_attempt_time")
        nullableLongAdapter.toJson(writer, value.last_attempt_time)
        writer.name("error_msg")
        nullableStringAdapter.toJson(writer, value.error_msg)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SCRStatusResponse)"
    }
}
