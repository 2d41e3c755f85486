/*
 * Reads and writes ShippingMethods as a JSON object whose one recognized key, shipping_methods,
 * holds an object mapping names to ShippingMethodInfo entries. The map adapter comes from Moshi at
 * construction. Each entry's value is therefore decoded by whatever adapter that Moshi instance
 * supplies for ShippingMethodInfo.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShippingMethodsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShippingMethods>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shipping_methods")

  private val nullableMapOfStringShippingMethodInfoAdapter:
      JsonAdapter<Map<String, ShippingMethodInfo>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ShippingMethodInfo::class.java),
      emptySet(), "shipping_methods")

  public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ShippingMethods").append(')') }

  public override fun fromJson(reader: JsonReader): ShippingMethods {
    var shipping_methods: Map<String, ShippingMethodInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here gives a null map, the same as leaving the key out.
        0 -> shipping_methods = nullableMapOfStringShippingMethodInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other names are consumed along with their values, so the reader stays positioned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShippingMethods(
        shipping_methods = shipping_methods
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShippingMethods?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping_methods")
    nullableMapOfStringShippingMethodInfoAdapter.toJson(writer, value_.shipping_methods)
    writer.endObject()
  }
}
