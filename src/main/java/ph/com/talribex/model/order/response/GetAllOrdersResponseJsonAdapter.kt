/*
 * Reads and writes GetAllOrdersResponse as a JSON object with the keys code and orders, and hands
 * the order map to a Moshi adapter for Map<String, OrdersDetails>. Both fields are nullable and
 * have no defaults, so fromJson calls the constructor directly without any mask.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "ktlint:standard:max-line-length")
class GetAllOrdersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAllOrdersResponse>() {

  /**
   * Index 0 is code and index 1 is orders, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "orders")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  private val nullableMapOfStringOrdersDetailsAdapter: JsonAdapter<Map<String,
      OrdersDetails>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      OrdersDetails::class.java), emptySet(), "orders")

  /**
   * An absent key or an explicit null leaves its field null, unknown keys are skipped along with
   * their values, and a repeated key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): GetAllOrdersResponse {
    var code: Int? = null
    var orders: Map<String, OrdersDetails>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableIntAdapter.fromJson(reader)
        1 -> orders = nullableMapOfStringOrdersDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAllOrdersResponse(
        code = code,
        orders = orders)
  }

  /**
   * Both names are always passed to the writer, null values included.
   */
  override fun toJson(writer: JsonWriter, value_: GetAllOrdersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("orders")
    nullableMapOfStringOrdersDetailsAdapter.toJson(writer, value_.orders)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAllOrdersResponse)"
}
