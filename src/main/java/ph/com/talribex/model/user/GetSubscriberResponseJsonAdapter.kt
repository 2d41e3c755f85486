/*
 * Reads and writes GetSubscriberResponse as a JSON object with Moshi. The nested subscriber_info
 * object is handed to whatever adapter Moshi supplies for SubscriberInfo. No field is required
 * here, so a missing key gives a response whose subscriber_info is null.
 */
package ph.com.talribex.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSubscriberResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSubscriberResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriber_info")

    private val nullableSubscriberInfoAdapter: JsonAdapter<SubscriberInfo?> = moshi.adapter(
        SubscriberInfo::class.java,
        emptySet(),
        "subscriber_info"
    )

    override fun fromJson(reader: JsonReader): GetSubscriberResponse {
        // Stays null when the key is missing, without raising an error.
        var subscriber_info: SubscriberInfo? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects.
                    reader.skipValue()
                }

                0 -> {
                    // If the key repeats, the later value overwrites the earlier one.
                    subscriber_info = nullableSubscriberInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return GetSubscriberResponse(subscriber_info)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetSubscriberResponse?
    ) {
        // Null values must be wrapped with nullSafe(), because this adapter only writes objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("subscriber_info");
        // The key is written every time, and a null subscriber_info is passed on to the nested
        // adapter.
        nullableSubscriberInfoAdapter.toJson(writer, value_.subscriber_info)

        writer.endObject()


    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSubscriberResponse)"

}
