/*
 * Moshi adapter that reads and writes QueryBarangayInfoResponse, whose code and result fields are
 * both required. fromJson walks the object once, matches each name through a prebuilt Options
 * table and skips unknown names. It builds the response only after endObject, so a missing field
 * is reported once the whole object has been read. toJson writes both fields in a fixed order.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QueryBarangayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QueryBarangayInfoResponse>() {
    /**
     * A name's position in this list is the index selectName returns: 0 is code and 1 is result,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    /**
     * Uses the primitive int type, so a JSON null for code is an error rather than a value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val queryBarangayInfoAdapter: JsonAdapter<QueryBarangayInfo> =
        moshi.adapter(QueryBarangayInfo::class.java, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(QueryBarangayInfoResponse)"

    override fun fromJson(reader: JsonReader): QueryBarangayInfoResponse {
        var code: Int? = null
        var result: QueryBarangayInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null is rejected as soon as it is read, and Moshi's error names the field and
                // the reader's JSON path.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> result = queryBarangayInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen is still null here and raises missingProperty. If a name appears
        // twice, the later value wins.
        return QueryBarangayInfoResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QueryBarangayInfoResponse?) {
        // Null is refused here; wrapping the adapter with nullSafe() is the way to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("result")
        queryBarangayInfoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
