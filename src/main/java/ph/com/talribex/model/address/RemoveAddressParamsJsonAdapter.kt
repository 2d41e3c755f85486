/*
 * Converts RemoveAddressParams to and from a JSON object with the keys id, hierarchy, target_id
 * and target_type. Each value goes through a String or Int adapter obtained from the Moshi
 * instance. fromJson reads the keys in any order and skips keys it does not know. It then builds
 * the object with the ordinary constructor, or, when some defaulted fields were absent, with a
 * defaults constructor found by reflection and cached in constructorRef. toJson writes all four
 * keys in a fixed order.
 */
package ph.com.talribex.model.address

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoveAddressParamsJsonAdapter(moshi: Moshi) :
  JsonAdapter<RemoveAddressParams>() {
  private val options: Options = Options.of("id", "hierarchy", "target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "hierarchy")

  @Volatile
  private var constructorRef: Constructor<RemoveAddressParams>? = null

  override fun fromJson(reader: JsonReader): RemoveAddressParams {
    var id: String? = null
    var hierarchy: Int? = 0
    var target_id: String? = null
    var target_type: Int? = 0
    // Each set bit tells the defaults constructor to use the declared default for that parameter
    // position. Reading hierarchy clears bit 1 (value 2), and reading target_type clears bit 3
    // (value 8).
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws unexpectedNull here, while an absent key leaves id null and fails
          // after the loop with missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          hierarchy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hierarchy", "hierarchy",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id", "target_id",
              reader)
        }
        3 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type", "target_type",
              reader)
          mask = mask and 8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 is -1 with bits 1 and 3 cleared, so this branch runs only when both hierarchy and
    // target_type appeared in the input.
    if (mask == 0xfffffff5.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RemoveAddressParams(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        hierarchy = hierarchy!!,
        target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
        target_type = target_type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RemoveAddressParams>? = this.constructorRef ?:
          RemoveAddressParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.java, String::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: {"id":"a","target_id":"b","hierarchy":2} leaves mask at 0xfffffffd. Bit 3 is
      // still set, so the placeholder 0 passed for target_type is replaced by its declared
      // default. The trailing null fills the marker parameter.
      return localConstructor!!.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          hierarchy,
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RemoveAddressParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("hierarchy")
    intAdapter.toJson(writer, value_.hierarchy)
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RemoveAddressParams").append(')') }
}
