/*
 * Converts UpdateAddressParams to and from a JSON object with six keys, using Int, String and
 * Parts adapters obtained from Moshi. fromJson reads the keys in any order, ignores unknown ones,
 * and records in a bit mask which defaulted fields were present. When type, hierarchy and
 * target_type were all present, it calls the constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes all six
 * keys in declaration order.
 */
package ph.com.talribex.model.address

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAddressParamsJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateAddressParams>() {
  private val options: Options = Options.of("type", "hierarchy", "id", "parts", "target_id",
      "target_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val partsAdapter: JsonAdapter<Parts> = moshi.adapter(Parts::class.java, emptySet(),
      "parts")

  @Volatile
  private var constructorRef: Constructor<UpdateAddressParams>? = null

  override fun fromJson(reader: JsonReader): UpdateAddressParams {
    var type: Int? = 0
    var hierarchy: Int? = 0
    var id: String? = null
    var parts: Parts? = null
    var target_id: String? = null
    var target_type: Int? = 0
    // Bits 0, 1 and 5 (values 1, 2 and 32) match the defaulted parameters type, hierarchy and
    // target_type, and each is cleared when its field is read. A bit left set makes the defaults
    // constructor use the declared default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          hierarchy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hierarchy", "hierarchy",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        3 -> {
          // id, parts and target_id have no default and touch no mask bit. An explicit null throws
          // here, and an absent key throws missingProperty after the loop.
          parts = partsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parts", "parts", reader)
        }
        4 -> {
          target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id", "target_id",
              reader)
        }
        5 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type", "target_type",
              reader)
          mask = mask and 32.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffdc is -1 with bits 0, 1 and 5 cleared (1 + 2 + 32 = 35), so this branch runs only
    // when all three defaulted fields were read.
    if (mask == 0xffffffdc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateAddressParams(
        type = type!!,
        hierarchy = hierarchy!!,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        parts = parts ?: throw Util.missingProperty("parts", "parts", reader),
        target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
        target_type = target_type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateAddressParams>? = this.constructorRef ?:
          UpdateAddressParams::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          String::class.java, Parts::class.java, String::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: input without type leaves bit 0 set (mask 0xffffffdd). The 0 passed for type
      // therefore becomes the default 3, while hierarchy and target_type keep the values that were
      // read. The trailing null fills the marker argument.
      return localConstructor!!.newInstance(
          type,
          hierarchy,
          id ?: throw Util.missingProperty("id", "id", reader),
          parts ?: throw Util.missingProperty("parts", "parts", reader),
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAddressParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("hierarchy")
    intAdapter.toJson(writer, value_.hierarchy)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("parts")
    partsAdapter.toJson(writer, value_.parts)
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateAddressParams").append(')') }
}
