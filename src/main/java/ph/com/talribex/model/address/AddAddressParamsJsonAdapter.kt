/*
 * Reads and writes AddAddressParams as a JSON object. fromJson accepts keys in any order, skips
 * unknown ones, and throws on a null value or a missing parts or target_id. A bit mask tracks
 * which defaulted integers were absent and decides between the plain constructor and a cached
 * reflective constructor that fills defaults. toJson writes all four fields.
 */
package ph.com.talribex.model.address

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddAddressParamsJsonAdapter(moshi: Moshi) : JsonAdapter<AddAddressParams>() {
  /**
   * Name order fixes the indices that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parts", "target_id", "target_type", "type")

  private val partsAdapter: JsonAdapter<ph.com.talribex.model.address.Parts> = moshi
      .adapter(ph.com.talribex.model.address.Parts::class.java, emptySet(), "parts")

  private val stringAdapter: JsonAdapter<String> = moshi
      .adapter(String::class.java, emptySet(), "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi
      .adapter(Int::class.java, emptySet(), "target_type")

  /**
   * Volatile cache of the reflective constructor; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddAddressParams>? = null

  override fun fromJson(reader: JsonReader): AddAddressParams {
    reader.beginObject()
    var parts: ph.com.talribex.model.address.Parts? = null
    var target_id: String? = null
    // Zero is a placeholder; if the key is absent, the mask bit makes the declared default apply
    // instead.
    var target_typeValue = 0
    var typeValue = 0
    // Set bits mark parameters left to their default values
    var mask = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names give -1; skipping both the name and its value keeps the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          parts = partsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("parts", "parts", reader)
        }
        1 -> {
          target_id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("target_id", "target_id", reader)
        }
        2 -> {
          target_typeValue = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("target_type", "target_type", reader)
          // Bit 2 is target_type's parameter position; clearing it selects the read value over the
          // default.
          mask = mask and 0x4.inv()
        }
        3 -> {
          typeValue = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()

    // -1 without bits 4 and 8 is -13, so both defaults were overridden; with only type present the
    // mask is -9, which takes the reflective path with target_type defaulting to 1.
    if (mask == -13) {
      return AddAddressParams(
          parts = parts ?: throw Util.missingProperty("parts", "parts", reader),
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_typeValue,
          type = typeValue)
    } else {
      // Kotlin's default-argument constructor takes the values, the mask and a marker.
      val localConstructor = constructorRef ?: AddAddressParams::class.java
          .getDeclaredConstructor(ph.com.talribex.model.address.Parts::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

      return localConstructor.newInstance(
          parts ?: throw Util.missingProperty("parts", "parts", reader),
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_typeValue,
          typeValue, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddAddressParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parts")
    partsAdapter.toJson(writer, value_.parts)
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddAddressParams)"
}
