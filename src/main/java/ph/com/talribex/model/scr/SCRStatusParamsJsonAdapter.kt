/*
 * Converts SCRStatusParams to and from a JSON object with target_id and target_type. Parsing
 * gathers both keys and then chooses how to construct the object. It uses the plain constructor
 * when target_type was read, and otherwise a reflective call to the synthetic defaults
 * constructor, which applies the class default of 3. Writing always emits both keys.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SCRStatusParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SCRStatusParams>() {
  private val options: Options = Options.of("target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "target_type")

  @Volatile
  private var constructorRef: Constructor<SCRStatusParams>? = null

  override fun fromJson(reader: JsonReader): SCRStatusParams {
    var target_id: String? = null
    // Starts at 0 only so it holds a non-null value; when the key is missing, the mask makes the
    // constructor ignore it.
    var target_type: Int? = 0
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
          // Clearing bit 1 records that target_type came from the JSON, so its default must not be
          // applied.
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xFFFFFFFD.toInt()) {
      SCRStatusParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type!!
      )
    } else {
      // The constructor takes String, int, the int mask and the marker, and it is looked up once
      // and kept in constructorRef.
      val localConstructorRef = constructorRef
      val constructorRef =
          localConstructorRef ?: SCRStatusParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // A missing target_id still throws missingProperty here before any instance is created, so
      // input with only target_type fails.
      constructorRef.newInstance(target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SCRStatusParams?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(SCRStatusParams)"
}
