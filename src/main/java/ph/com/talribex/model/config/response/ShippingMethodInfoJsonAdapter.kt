/*
 * Converts ShippingMethodInfo to and from a JSON object with the keys shipping_method_price and
 * shipping_method_override_prices_by_area, both optional. fromJson walks the object's names and
 * matches each against the options table. It hands each matched value to a String or Map<String,
 * String> adapter taken from the Moshi instance at construction. toJson writes both names in a
 * fixed order through the same adapters. The adapter keeps no per-call state, so one instance can
 * serve repeated reads and writes.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShippingMethodInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShippingMethodInfo>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is the price and 1 is the
   * override map.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("shipping_method_price",
      "shipping_method_override_prices_by_area")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shipping_method_price")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "shipping_method_override_prices_by_area")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShippingMethodInfo").append(')') }

  public override fun fromJson(reader: JsonReader): ShippingMethodInfo {
    // A key absent from the JSON leaves its local null, and a key that repeats overwrites the
    // earlier value.
    var shipping_method_price: String? = null
    var shipping_method_override_prices_by_area: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shipping_method_price = nullableStringAdapter.fromJson(reader)
        1 -> shipping_method_override_prices_by_area =
            nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShippingMethodInfo(
        shipping_method_price = shipping_method_price,
        shipping_method_override_prices_by_area = shipping_method_override_prices_by_area
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShippingMethodInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping_method_price")
    nullableStringAdapter.toJson(writer, value_.shipping_method_price)
    writer.name("shipping_method_override_prices_by_area")
    nullableMapOfStringStringAdapter.toJson(writer, value_.shipping_method_override_prices_by_area)
    writer.endObject()
  }
}
