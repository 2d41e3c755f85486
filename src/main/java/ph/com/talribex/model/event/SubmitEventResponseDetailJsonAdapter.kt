/*
 * Converts SubmitEventResponseDetail to and from a JSON object with the keys status and
 * event_type. Both properties are nullable and have no defaults. fromJson therefore treats an
 * absent key and an explicit JSON null the same way, leaving the property null. Unknown keys are
 * skipped. toJson always writes both keys, emitting null where a property is null.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitEventResponseDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitEventResponseDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "event_type")

  /**
   * The boxed Integer type lets this adapter return null for a JSON null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "event_type")

  override fun fromJson(reader: JsonReader): SubmitEventResponseDetail {
    var status: Int? = null
    var event_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // No null check here, so a JSON null simply leaves status null.
        0 -> status = nullableIntAdapter.fromJson(reader)
        1 -> event_type = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No mask or reflective constructor is needed, because neither parameter declares a default.
    return SubmitEventResponseDetail(
        status = status,
        event_type = event_type
    )
  }

  /**
   * A null property is written as a JSON null under its key, not omitted.
   */
  override fun toJson(writer: JsonWriter, value_: SubmitEventResponseDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("event_type")
    nullableStringAdapter.toJson(writer, value_.event_type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SubmitEventResponseDetail)"
}
