/*
 * Reads and writes GetAddressParams as a JSON object keyed address_type, target_id and
 * target_type. fromJson takes keys in any order, skips unknown names, and throws on nulls or a
 * missing target_id. A bit mask marks absent defaulted integers and picks either the plain
 * constructor or a cached reflective constructor that fills defaults. toJson writes all three
 * fields.
 */
package ph.com.talribex.model.address

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAddressParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetAddressParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address_type", "target_id", "target_type")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "address_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")

  /**
   * Volatile cache for the reflective constructor; concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<GetAddressParams>? = null

  override fun fromJson(reader: JsonReader): GetAddressParams {
    reader.beginObject()
    // Placeholder used only when the mask bit for address_type is cleared; otherwise the default 3
    // applies.
    var address_typeValue = 0
    var target_id: String? = null
    var target_typeValue = 0
    // Set bits mark parameters left to their default values
    var mask = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          address_typeValue = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("address_type", "address_type", reader)
          // Bit 0 is address_type's position; target_id has no default, so bit 1 is never cleared.
          mask = mask and 0x1.inv()
        }
        1 -> {
          target_id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("target_id", "target_id", reader)
        }
        2 -> {
          target_typeValue = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("target_type", "target_type", reader)
          mask = mask and 0x4.inv()
        }
      }
    }
    reader.endObject()

    // -1 without bits 1 and 4 is -6; for example, JSON with only target_id leaves the mask at -1,
    // so the reflective constructor supplies 3 and 1.
    if (mask == -6) {
      return GetAddressParams(
          address_type = address_typeValue,
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_typeValue)
    } else {
      // Parameters are address_type, target_id and target_type, then the mask Int and the marker.
      val localConstructor =
          constructorRef ?: GetAddressParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }


      // The trailing null fills the marker slot.
      return localConstructor.newInstance(
          address_typeValue,
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_typeValue,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetAddressParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_type")
    intAdapter.toJson(writer, value_.address_type)
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAddressParams)"
}
