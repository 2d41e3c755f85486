/*
 * Converts CohortExpressionJson to and from a JSON object with whitelist and blacklist keys whose
 * values have no fixed schema. One adapter for Any handles both fields. Nested objects, arrays and
 * scalars therefore pass through as plain Kotlin values rather than typed models, and callers must
 * inspect them at runtime.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CohortExpressionJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<CohortExpressionJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("whitelist", "blacklist")

  /**
   * Moshi's Any adapter reads objects as Maps, arrays as Lists and every number as a Double, so an
   * integer 3 comes back as 3.0; when writing, it picks an adapter from each value's runtime
   * class.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "whitelist")

  override fun toString(): String = "GeneratedJsonAdapter(CohortExpressionJson)"

  override fun fromJson(reader: JsonReader): CohortExpressionJson {
    var whitelist: Any? = null
    var blacklist: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> whitelist = nullableAnyAdapter.fromJson(reader)
        1 -> blacklist = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CohortExpressionJson(
        whitelist = whitelist,
        blacklist = blacklist
    )
  }

  override fun toJson(writer: JsonWriter, value_: CohortExpressionJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("whitelist")
    nullableAnyAdapter.toJson(writer, value_.whitelist)
    writer.name("blacklist")
    nullableAnyAdapter.toJson(writer, value_.blacklist)
    writer.endObject()
  }
}
