/*
 * Converts GetConfigurationParams to and from a JSON object with one required keys array. It fails
 * rather than produce a params object without keys.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetConfigurationParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetConfigurationParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("keys")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keys")

  override fun fromJson(reader: JsonReader): GetConfigurationParams {
    var keys: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for keys throws at once, reporting the property name and the reader path.
        0 -> keys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys",
            "keys", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no keys entry, such as {}, arrives here with keys still null and throws a
    // missing-property error.
    return GetConfigurationParams(
        keys = keys ?: throw Util.missingProperty("keys", "keys", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetConfigurationParams?) {
    // Writing null throws; wrap this adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("keys")
    listOfStringAdapter.toJson(writer, value_.keys)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetConfigurationParams").append(')') }
}
