/*
 * Reads and writes NotificationUrls as a JSON object with two required string keys, type and url.
 * fromJson accepts the keys in any order and skips unknown ones. It fails in two distinct ways: an
 * explicit JSON null for either key throws at once via Util.unexpectedNull, while a key that never
 * appears throws via Util.missingProperty once the object is closed. toJson writes both keys, type
 * first.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationUrls>() {
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("NotificationUrls")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): NotificationUrls {
        reader.beginObject()
        var type: String? = null
        var _url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> _url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed; for {"type":"a"}, the url check throws.
        return NotificationUrls(type ?: throw Util.missingProperty("type", "type", reader), _url ?:
        throw Util.missingProperty("url", "url", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: NotificationUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
