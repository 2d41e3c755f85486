/*
 * Converts QueryAddressInfoResponse to and from a JSON object holding an integer "code" and a
 * "result" list. Both properties are required and have no defaults. fromJson therefore gathers
 * them in nullable locals during one pass over the object's names and then calls the constructor
 * directly. Parsing of each list element is left to whatever adapter Moshi supplies for
 * QueryAddressInfo.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QueryAddressInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryAddressInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

    /**
     * Integer.TYPE requests the adapter for primitive int rather than boxed Integer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "code")

    /**
     * The list type is built at runtime with Types.newParameterizedType because a generic Kotlin
     * List cannot be passed as a class literal; MutableList::class.java is java.util.List.
     */
    private val listOfQueryAddressInfoAdapter: JsonAdapter<List<QueryAddressInfo>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, QueryAddressInfo::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): QueryAddressInfoResponse {
        reader.beginObject()

        var code: Int? = null
        var result: List<QueryAddressInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    result = listOfQueryAddressInfoAdapter.fromJson(reader)
                    // A JSON null for result fails here, while an absent key fails only when the
                    // object is built.
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty; a repeated key keeps the last value read.
        return QueryAddressInfoResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
    }

    override fun toJson(writer: JsonWriter, value_: QueryAddressInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("result")
        this.listOfQueryAddressInfoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QueryAddressInfoResponse)"
    }
}
