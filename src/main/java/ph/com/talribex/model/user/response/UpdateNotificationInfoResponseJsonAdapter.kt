/*
 * Converts UpdateNotificationInfoResponse to and from a JSON object with a single "code" key.
 * fromJson skips unknown keys and never fails on a missing or null code, and toJson writes the key
 * back.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateNotificationInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateNotificationInfoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code")

    /**
     * Uses the boxed Integer type so that JSON null maps to a Kotlin null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("UpdateNotificationInfoResponse").append(')') }

    override fun fromJson(reader: JsonReader): UpdateNotificationInfoResponse {
        var code: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and an explicit null both leave code null; if the key repeats, the
                // last value wins.
                0 -> code = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateNotificationInfoResponse(
                code = code)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateNotificationInfoResponse?) {
        if (value_ == null) {
            // A null response cannot be written directly; callers must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
