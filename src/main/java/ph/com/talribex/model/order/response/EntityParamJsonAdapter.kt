/*
 * Reads and writes EntityParam as a JSON object with the keys id, type and quantity using Moshi.
 * fromJson matches each key against a fixed option list, throws when id or type is null or absent,
 * and records in a bit mask whether quantity appeared. When quantity was read, the primary
 * constructor is called directly. Otherwise a synthetic defaults constructor is looked up by
 * reflection, cached in a volatile field and passed the mask, so quantity gets its declared
 * default. toJson writes all three keys for any non-null value.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityParamJsonAdapter(moshi: Moshi) : JsonAdapter<EntityParam>() {
  /**
   * The order of names here fixes the branch indexes 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  @Volatile
  private var constructorRef: Constructor<EntityParam>? = null

  override fun fromJson(reader: JsonReader): EntityParam {
    // A set bit asks the defaults constructor to use the declared default for that parameter, so
    // -1 starts with every parameter marked as defaulted.
    var mask0 = -1
    var id: String? = null
    var type: String? = null
    // This placeholder 0 is ignored by the defaults constructor while the quantity bit stays set.
    var quantity: Int? = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        2 -> {
          quantity = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("quantity", "quantity", reader)
          // Clearing bit 2 (value 4) turns -1 into 0xFFFFFFFB, which marks quantity, the third
          // parameter, as supplied.
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when quantity was present in the JSON, so every argument is known.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      return EntityParam(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          quantity = quantity!!
      )
    } else {
      // Concurrent first calls may each do the lookup, which only repeats the same work before
      // storing the same constructor.
      val localConstructor: Constructor<EntityParam> = this.constructorRef ?:
          EntityParam::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Bit 2 is still set here, so the constructor substitutes 1 for quantity; the trailing null
      // fills the marker slot.
      return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader), quantity, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntityParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EntityParam").append(')') }
}
