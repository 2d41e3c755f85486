/*
 * Reads and writes MessageMisc as a JSON object with the single key campaign_id. On read, other
 * keys are skipped. On write, the key is always present and holds null when the property is null.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageMiscJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageMisc>() {
    private val options: JsonReader.Options = Options.of("campaign_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaign_id")

    override fun fromJson(reader: JsonReader): MessageMisc {
        reader.beginObject()
        var campaign_id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null and an absent key both leave campaign_id null, so input
                // without the key still parses.
                0 -> campaign_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageMisc(campaign_id)
    }

    /**
     * A null MessageMisc throws here; only the property inside it may be null.
     */
    override fun toJson(writer: JsonWriter, value_: MessageMisc?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        nullableStringAdapter.toJson(writer, value_.campaign_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MessageMisc").append(')')
    }
}
