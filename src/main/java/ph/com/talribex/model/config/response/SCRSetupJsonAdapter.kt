/*
 * Converts SCRSetup to and from a JSON object with is_skip and termination_date. Both fields are
 * nullable and have no defaults. Every missing key or JSON null becomes null, so fromJson keeps no
 * mask and always calls the plain constructor. Unknown keys are skipped, and for duplicate keys
 * the last value wins. toJson writes both keys in order and rejects a null SCRSetup.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SCRSetupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SCRSetup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_skip", "termination_date")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "is_skip",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "termination_date",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SCRSetup)"

    override fun fromJson(reader: JsonReader): SCRSetup {
        var is_skip: Boolean? = null
        var termination_date: Long? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // -1 means the name matched neither option. The name and then its value are skipped so
            // reading can go on.
            when (reader.selectName(options)) {
                -1 ->
                    {
                        reader.skipName()
                        reader.skipValue()
                    }
                0 -> is_skip = nullableBooleanAdapter.fromJson(reader)
                1 -> termination_date = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {} yields SCRSetup(null, null).
        return SCRSetup(
             is_skip,
             termination_date,
        )
    }

    /**
     * Null values are passed to the writer unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: SCRSetup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_skip")
        nullableBooleanAdapter.toJson(writer, value_.is_skip)

        writer.name("termination_date")
        nullableLongAdapter.toJson(writer, value_.termination_date)

        writer.endObject()
    }
}
