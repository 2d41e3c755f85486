/*
 * Reads and writes DeliveryInfo JSON objects through one shared nullable string adapter. Unlike
 * the Data adapter, nothing here is required. A key that is missing or null leaves its field null,
 * and unknown keys are skipped, so an empty object {} yields a DeliveryInfo with three nulls.
 * Writing emits the three keys in the order of options.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class DeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryInfo>() {
    /**
     * Indexes 0 to 2 here drive the when branches in fromJson, so the two orders must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipient_fullname", "recipient_phone",
        "recipient_email")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "recipient_fullname")

    override fun fromJson(reader: JsonReader): DeliveryInfo {
        var recipient_fullname: String? = null
        var recipient_phone: String? = null
        var recipient_email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: a JSON null is stored as is, which gives the same result
                // as an absent key.
                0 -> recipient_fullname = nullableStringAdapter.fromJson(reader)
                1 -> recipient_phone = nullableStringAdapter.fromJson(reader)
                2 -> recipient_email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryInfo(
            recipient_fullname = recipient_fullname,
            recipient_phone = recipient_phone,
            recipient_email = recipient_email)
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipient_fullname")
        nullableStringAdapter.toJson(writer, value_.recipient_fullname)
        writer.name("recipient_phone")
        nullableStringAdapter.toJson(writer, value_.recipient_phone)
        writer.name("recipient_email")
        nullableStringAdapter.toJson(writer, value_.recipient_email)
        writer.endObject()
    }

    /**
     * The capacity 34 equals the result length: 20 characters for GeneratedJsonAdapter, 2
     * parentheses and 12 for DeliveryInfo.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DeliveryInfo").append(')')
    }
}
