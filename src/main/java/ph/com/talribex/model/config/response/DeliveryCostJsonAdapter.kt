/*
 * Reads and writes DeliveryCost as a JSON object with two keys. Each value is handled by a
 * nullable adapter taken from the Moshi instance once, at construction. fromJson matches names
 * through the options table, so the order of names there must match the indexes in its when
 * branches. toJson always writes both keys in the same order.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeliveryCostJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryCost>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("shipping_method_price", "customize_charge")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shipping_method_price")

  private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "customize_charge")

  override fun fromJson(reader: JsonReader): DeliveryCost {
    var shipping_method_price: String? = null
    // Both fields start null, so an absent key and a JSON null give the same result, and a
    // repeated key keeps the last value read.
    var customize_charge: Map<String, String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shipping_method_price = nullableStringAdapter.fromJson(reader)
        1 -> customize_charge = nullableMapOfStringNullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown names come back as -1 and are skipped together with their whole value, so
          // extra server fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryCost(
        shipping_method_price = shipping_method_price,
        customize_charge = customize_charge
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryCost?) {
    // A null DeliveryCost is rejected rather than written as JSON null; wrap the adapter with
    // nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping_method_price")
    nullableStringAdapter.toJson(writer, value_.shipping_method_price)
    writer.name("customize_charge")
    nullableMapOfStringNullableStringAdapter.toJson(writer, value_.customize_charge)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DeliveryCost").append(')') }
}
