/*
 * Converts JSON objects to and from PaymentMethodsDetails with Moshi's streaming reader and
 * writer. fromJson matches each name against options and reads its value through one shared
 * nullable string adapter. Unknown names are skipped, and names that are absent leave their fields
 * null. toJson writes "key" and then "type", always in that order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentMethodsDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethodsDetails>() {
  /**
   * selectName returns indices in this order, key 0 and type 1, and the when branches below rely
   * on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  public override fun fromJson(reader: JsonReader): PaymentMethodsDetails {
    var key: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value moves the reader on to the next name; for
          // example, {"x":1,"key":"a"} yields key "a" and type null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentMethodsDetails(
        key = key,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodsDetails?): Unit {
    // A null value throws here, so callers that need to write null must use the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PaymentMethodsDetails)"
}
