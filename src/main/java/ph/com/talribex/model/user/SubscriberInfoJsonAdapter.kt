/*
 * Maps SubscriberInfo to and from a JSON object whose single field, created, is a Long read
 * through Moshi's primitive long adapter. fromJson collects the field into a nullable local and
 * throws if the value is JSON null. It throws again if the key never appeared, so every result
 * carries a real number. toJson writes that one field back.
 */
package ph.com.talribex.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriberInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriberInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("created")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "created"
    )

    override fun fromJson(reader: JsonReader): SubscriberInfo {
        // A nullable local lets a missing key be told apart from a present value of 0.
        var created: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails here, at its position in the input, rather than being
                    // treated as missing.
                    created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created",
                        "created",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // For example, {} reaches this point with created still null and throws, while
        // {"created":5} returns SubscriberInfo(5).
        return SubscriberInfo(
            created = created ?: throw Util.missingProperty("created", "created", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubscriberInfo?
    ) {
        // Null values must be wrapped with nullSafe(), because this adapter only writes objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("created");
        longAdapter.toJson(writer, value_.created)

        writer.endObject()


    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriberInfo)"

}
