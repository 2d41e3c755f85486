/*
 * Reads and writes EntityOrders as a JSON object with optional product and offer keys. Each key
 * holds an object whose member names become map keys and whose values are decoded as
 * EntityOrderDetails. Unknown keys are skipped, and a missing key leaves its map null.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EntityOrdersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityOrders>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product", "offer")

  /**
   * Both fields share one Map<String, EntityOrderDetails> adapter because they have the same type.
   * It hands each value to the EntityOrderDetails adapter that moshi supplies.
   */
  private val nullableMapOfStringEntityOrderDetailsAdapter:
      JsonAdapter<Map<String, EntityOrderDetails>?> = moshi.adapter(Types.newParameterizedType(Map::
      class.java, String::class.java, EntityOrderDetails::class.java), emptySet(), "product")

  public override fun toString(): String = "GeneratedJsonAdapter(EntityOrders)"

  /**
   * For example, {"product": {"p1": {}}} gives a product map with one entry "p1" whose details are
   * all null, and offer stays null.
   */
  public override fun fromJson(reader: JsonReader): EntityOrders {
    var product: Map<String, EntityOrderDetails>? = null
    var offer: Map<String, EntityOrderDetails>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> product = nullableMapOfStringEntityOrderDetailsAdapter.fromJson(reader)
        1 -> offer = nullableMapOfStringEntityOrderDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntityOrders(
        product = product,
        offer = offer
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EntityOrders?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    nullableMapOfStringEntityOrderDetailsAdapter.toJson(writer, value_.product)
    writer.name("offer")
    nullableMapOfStringEntityOrderDetailsAdapter.toJson(writer, value_.offer)
    writer.endObject()
  }
}
