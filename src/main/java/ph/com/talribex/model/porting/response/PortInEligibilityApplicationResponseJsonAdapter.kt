/*
 * Reads and writes PortInEligibilityApplicationResponse as JSON with Moshi. fromJson loops over
 * the object's keys and skips unknown ones. It requires code to be present and non-null.
 * port_in_code may be absent, null or a string, and the first two both end up as null. toJson
 * writes both keys, emitting port_in_code as JSON null when it has no value.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PortInEligibilityApplicationResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PortInEligibilityApplicationResponse>() {
    /**
     * Index 0 is code and 1 is port_in_code, matching the when branches in fromJson; the two must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "port_in_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "port_in_code")

    override fun fromJson(reader: JsonReader): PortInEligibilityApplicationResponse {
        reader.beginObject()
        var code: Int? = null
        var port_in_code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    // There is no null check, so a JSON null and a missing key both leave
                    // port_in_code null, and a repeated key overwrites the earlier value.
                    port_in_code = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing code is detected only here, after the whole object has been consumed.
        return PortInEligibilityApplicationResponse(
                code = code ?: throw missingProperty("code", "code", reader),
                port_in_code = port_in_code)
    }

    /**
     * Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe() for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value: PortInEligibilityApplicationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("port_in_code")
        nullableStringAdapter.toJson(writer, value.port_in_code)
        writer.endObject()
    }

    override fun toString(): String = buildString(99) { append("GeneratedJsonAdapter(").append("PortInEligibilityApplicationResponse").append(')') }
}
