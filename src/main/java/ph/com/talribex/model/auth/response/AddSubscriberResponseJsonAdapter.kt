/*
 * Converts JSON objects to AddSubscriberResponse and back through Moshi. All four fields are read
 * and written by one shared nullable-string adapter. fromJson reads the object once and matches
 * each key by its index in the options table. It skips keys it does not know, and any field whose
 * key is absent stays null. toJson always writes all four names in a fixed order, writing JSON
 * null for fields that are null.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddSubscriberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddSubscriberResponse>() {

    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subscriber_id", "account_id", "msisdn", "user_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "subscriber_id"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddSubscriberResponse)"
    }

    override fun fromJson(reader: JsonReader): AddSubscriberResponse {
        reader.beginObject()
        var subscriber_id: String? = null
        var account_id: String? = null
        var msisdn: String? = null
        var user_id: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 when the key is not in options. The -1 branch then skips both
            // the name and its value, so the reader is positioned at the next key.
            when (reader.selectName(options)) {
                0 -> subscriber_id = nullableStringAdapter.fromJson(reader)

                1 -> account_id = nullableStringAdapter.fromJson(reader)

                2 -> msisdn = nullableStringAdapter.fromJson(reader)

                3 -> user_id = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddSubscriberResponse(subscriber_id = subscriber_id,account_id = account_id, msisdn = msisdn,user_id = user_id)
    }

    /**
     * A null value_ throws instead of writing JSON null. Callers that need null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AddSubscriberResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriber_id")
        nullableStringAdapter.toJson(writer, value_.subscriber_id)

        writer.name("account_id")
        nullableStringAdapter.toJson(writer, value_.account_id)

        writer.name("msisdn")
        nullableStringAdapter.toJson(writer, value_.msisdn)

        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.user_id)

        writer.endObject()
    }
}
