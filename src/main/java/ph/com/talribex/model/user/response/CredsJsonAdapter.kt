/*
 * Converts Creds to and from a JSON object with the keys id_type, verified and id, all nullable.
 * Reading walks the object once and matches each key against a prebuilt options table. It sends
 * each value to a shared string or boolean adapter. Writing emits the three keys in a fixed order.
 * Passing null to toJson throws, so callers that need null support wrap the adapter with nullSafe.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CredsJsonAdapter(moshi: Moshi) : JsonAdapter<Creds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id_type", "verified", "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id_type")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verified")

    override fun fromJson(reader: JsonReader): Creds {
        reader.beginObject()
        var idType: String? = null
        var verified: Boolean? = null
        var id: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key, which is
            // skipped along with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> idType = nullableStringAdapter.fromJson(reader)
                1 -> verified = nullableBooleanAdapter.fromJson(reader)
                2 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Creds(idType, verified, id)
    }

    override fun toJson(writer: JsonWriter, value_: Creds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_type")
        nullableStringAdapter.toJson(writer, value_.id_type)
        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value_.verified)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Creds)"
}
