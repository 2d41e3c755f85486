/*
 * Reads and writes ReferralHistory as a JSON object with one optional referred_timestamp key, and
 * skips any other key. A missing key or a JSON null leaves the timestamp null.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReferralHistory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("referred_timestamp")

    /**
     * The boxed Long type lets a JSON null decode as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "referred_timestamp")

    override fun toString(): String = "GeneratedJsonAdapter(ReferralHistory)"

    override fun fromJson(reader: JsonReader): ReferralHistory {
        var referredTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value wins.
                0 -> referredTimestamp = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is discarded together with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferralHistory(
                referred_timestamp = referredTimestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralHistory?) {
        // A null instance is refused; wrap the adapter with nullSafe to emit a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("referred_timestamp")
        nullableLongAdapter.toJson(writer, value_.referred_timestamp)
        writer.endObject()
    }
}
