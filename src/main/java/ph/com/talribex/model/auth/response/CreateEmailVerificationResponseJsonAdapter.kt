/*
 * Converts JSON to CreateEmailVerificationResponse and back, reading and writing the single
 * challenge_id key as a nullable string. fromJson reads the whole object and skips every other
 * key. challenge_id stays null both when its key is absent and when its value is JSON null. toJson
 * always writes the challenge_id key. It throws on a null response object instead of writing JSON
 * null, so callers that need that must use nullSafe().
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateEmailVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateEmailVerificationResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("challenge_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "challenge_id")

    override fun toString(): String = "GeneratedJsonAdapter(CreateEmailVerificationResponse)"

    override fun fromJson(reader: JsonReader): CreateEmailVerificationResponse {
        var challenge_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated challenge_id keys are each read, and the last one wins.
                0 -> challenge_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateEmailVerificationResponse(challenge_id)
    }

    override fun toJson(writer: JsonWriter, value_: CreateEmailVerificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge_id")
        nullableStringAdapter.toJson(writer, value_.challenge_id)
        writer.endObject()
    }
}
