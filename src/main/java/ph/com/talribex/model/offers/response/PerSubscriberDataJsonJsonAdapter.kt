/*
 * Converts PerSubscriberDataJson to and from a JSON object with Moshi, sending all three fields
 * through one nullable Int adapter that is resolved once in the constructor. Reading matches each
 * key against the options table and builds the object after the closing brace; writing emits max,
 * duration and number_of_durations in that order.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PerSubscriberDataJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PerSubscriberDataJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max", "duration", "number_of_durations")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "max"
      )

  override fun fromJson(reader: JsonReader): PerSubscriberDataJson {
    var max: Int? = null
    var duration: Int? = null
    var number_of_durations: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the key is not listed. For
      // example, {"max":5,"x":[1]} sets max to 5, skips the whole array and leaves the other two
      // fields null. If a key repeats, its last value wins.
      when (reader.selectName(options)) {
        0 -> max = nullableIntAdapter.fromJson(reader)
        1 -> duration = nullableIntAdapter.fromJson(reader)
        2 -> number_of_durations = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PerSubscriberDataJson(
        max = max,
        duration = duration,
        number_of_durations = number_of_durations
    )
  }

  override fun toJson(writer: JsonWriter, value_: PerSubscriberDataJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("number_of_durations")
    nullableIntAdapter.toJson(writer, value_.number_of_durations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PerSubscriberDataJson)"
}
