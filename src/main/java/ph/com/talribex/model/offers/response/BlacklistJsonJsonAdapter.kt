/*
 * Converts BlacklistJson to and from a JSON object with one logical_operator key, using Moshi's
 * streaming reader and writer. fromJson walks the object's names, keeps the last logical_operator
 * value it meets and discards every other key. toJson writes that single field through the same
 * nullable String adapter.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BlacklistJsonJsonAdapter(moshi: Moshi) : JsonAdapter<BlacklistJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logical_operator")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logical_operator")

  override fun toString(): String = "GeneratedJsonAdapter(BlacklistJson)"

  /**
   * A missing key and an explicit JSON null both leave logical_operator null, so callers cannot
   * tell the two apart.
   */
  override fun fromJson(reader: JsonReader): BlacklistJson {
    var logical_operator: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logical_operator = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BlacklistJson(
        logical_operator = logical_operator
    )
  }

  override fun toJson(writer: JsonWriter, value_: BlacklistJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logical_operator")
    nullableStringAdapter.toJson(writer, value_.logical_operator)
    writer.endObject()
  }
}
