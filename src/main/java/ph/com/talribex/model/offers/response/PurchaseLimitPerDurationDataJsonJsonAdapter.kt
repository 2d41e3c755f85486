/*
 * Converts PurchaseLimitPerDurationDataJson to and from a JSON object with the single key
 * "per_subscriber", and hands its value to the PerSubscriberDataJson adapter. Reading skips every
 * other key and its value, so extra fields in a response do not fail the parse.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PurchaseLimitPerDurationDataJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseLimitPerDurationDataJson>() {
  /**
   * Index 0 is the only match; any other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("per_subscriber")

  private val nullablePerSubscriberDataJsonAdapter: JsonAdapter<PerSubscriberDataJson?> =
      moshi.adapter(PerSubscriberDataJson::class.java, emptySet(), "per_subscriber")

  public override
      fun fromJson(reader: JsonReader): PurchaseLimitPerDurationDataJson {
    var per_subscriber: PerSubscriberDataJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> per_subscriber = nullablePerSubscriberDataJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or JSON-null per_subscriber leaves the field null rather than throwing.
    return PurchaseLimitPerDurationDataJson(
        per_subscriber = per_subscriber,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PurchaseLimitPerDurationDataJson?) {
    // A null top-level value is rejected here; callers that need null output must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("per_subscriber")
    nullablePerSubscriberDataJsonAdapter.toJson(writer, value_.per_subscriber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PurchaseLimitPerDurationDataJson").append(')') }
}
