/*
 * Reads and writes OderItem as a JSON object with the keys price and currency, using one nullable
 * string adapter for both. fromJson records in a bit mask which keys appeared. Unless both did, it
 * builds the item through the synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ktlint:standard:max-line-length")
class OderItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OderItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "price")

  /**
   * Filled on the first partial read and reused afterwards; it is volatile so the cached value is
   * visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<OderItem>? = null

  override fun fromJson(reader: JsonReader): OderItem {
    var price: String? = null
    var currency: String? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the item gets null rather than the
          // default.
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, meaning both keys were read. With only price present,
    // mask0 is 0xfffffffe, so the reflective path runs and currency takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OderItem(
          price = price,
          currency = currency)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OderItem> = this.constructorRef
          ?: OderItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          price,
          currency,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OderItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OderItem)"
}
