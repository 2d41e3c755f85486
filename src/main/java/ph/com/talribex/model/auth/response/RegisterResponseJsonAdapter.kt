/*
 * Converts RegisterResponse to and from JSON. Every field is nullable, so reading never fails on
 * missing or null keys and simply leaves those fields null, while writing emits all five keys.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterResponse>() {

    /**
     * Order fixes the selectName indices matched in fromJson: 0 is module through 4 is
     * access_token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("module", "code", "api_token", "user_id", "access_token")
    private val  nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "module")
    /**
     * Uses the boxed Integer type so a JSON null code yields null instead of throwing.
     */
    private val  nullableIntAdapter : JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): RegisterResponse {
        var module: String? = null
        var code: Int? = null
        var api_token: String? = null
        var user_id: String? = null
        var access_token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when  (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> module = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableIntAdapter.fromJson(reader)
                2 -> api_token = nullableStringAdapter.fromJson(reader)
                3 -> user_id = nullableStringAdapter.fromJson(reader)
                4 -> access_token = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys that never appeared keep their initial null; e.g. a body holding only code 0 gives
        // code 0 and four null strings.
        return RegisterResponse(
            module = module,
            code = code,
            api_token = api_token,
            user_id = user_id,
            access_token = access_token
        )
    }

    /**
     * Writes all five names in a fixed order, handing nulls to the nullable adapters rather than
     * skipping them here.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterResponse?) {
        if (value_ == null) {
            // Null root values are rejected; wrap with nullSafe to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("module")
        nullableStringAdapter.toJson(writer, value_.module)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("api_token")
        nullableStringAdapter.toJson(writer, value_.api_token)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.user_id)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.access_token)
        writer.endObject()
    }

    override fun toString(): String {
        // Fixed label shown when the adapter is printed.
        return "GeneratedJsonAdapter(RegisterResponse)"
    }
}
