/*
 * Reads and writes GetCustomerTokenParams as a JSON object with target_id and target_type,
 * skipping unknown keys. fromJson records in mask0 whether target_type was present. If it was, it
 * calls the normal constructor; if not, it calls the synthetic defaults constructor through
 * reflection, so the data class fills target_type with its default of 3. target_id is required on
 * both paths.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCustomerTokenParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetCustomerTokenParams>() {
  private val options: Options = Options.of("target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "target_type")

  /**
   * The reflective constructor is found on the first call that needs defaults and reused after
   * that, and the field is volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<GetCustomerTokenParams>? = null

  override fun fromJson(reader: JsonReader): GetCustomerTokenParams {
    var target_id: String? = null
    var target_type: Int? = 0
    // All bits start set, and bit 1 stands for target_type; reading that key clears it, so -1 and
    // inv(2) gives 0xFFFFFFFD.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
            "target_id", reader)
        1 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Only 0xFFFFFFFD means target_type was read. Otherwise bit 1 stays set, and the mask, passed
    // with a null marker, makes the constructor use the default 3 instead of the 0 held in
    // target_type.
    return if (mask0 == 0xFFFFFFFD.toInt()) {
      GetCustomerTokenParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type!!
      )
    } else {
      val localConstructorRef = constructorRef
      val constructorRef =
          localConstructorRef ?: GetCustomerTokenParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      constructorRef.newInstance(target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetCustomerTokenParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetCustomerTokenParams)"
}
