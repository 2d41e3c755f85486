/*
 * Converts ErrorInfo to and from a JSON object keyed code, message, details and displayMessage.
 * fromJson reads the object in one pass, sending every value through the one shared string
 * adapter, and builds the instance only after endObject. toJson writes the four keys in fixed
 * order, and both directions treat every field as a required non-null string.
 */
package ph.com.talribex.common.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorInfo>() {
  /**
   * selectName returns a matched name's position in this list, 0 to 3, or -1 for any other name,
   * so the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "details",
      "displayMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ErrorInfo").append(')') }

  override fun fromJson(reader: JsonReader): ErrorInfo {
    var code: String? = null
    var message: String? = null
    var details: String? = null
    var displayMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here at once, while a key that never appears is caught
          // after the loop; if a key repeats, the last value wins.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        2 -> {
          details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
              "details", reader)
        }
        3 -> {
          displayMessage = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayMessage", "displayMessage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here was absent, so {"code":"E1"} throws missingProperty for message,
    // the first missing argument checked.
    return ErrorInfo(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader),
        displayMessage = displayMessage ?:
            throw Util.missingProperty("displayMessage", "displayMessage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("details")
    stringAdapter.toJson(writer, value_.details)
    writer.name("displayMessage")
    stringAdapter.toJson(writer, value_.displayMessage)
    writer.endObject()
  }
}
