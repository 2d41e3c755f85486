/*
 * Converts InitiatePortInParams to and from a JSON object through Moshi, passing each field to a
 * per-type adapter that is obtained once in the constructor. Reading walks the object's keys and
 * records in mask0 whether target_type appeared. It then builds the value with the primary
 * constructor, or, when target_type was absent, with the reflective default-arguments constructor
 * so that the declared default applies. Writing always emits all three keys, including defaulted
 * ones.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitiatePortInParamsJsonAdapter(moshi: Moshi) : JsonAdapter<InitiatePortInParams>() {
  /**
   * selectName returns a key's index in this list, so the when branches 0, 1 and 2 in fromJson
   * must stay in this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
      "port_in_data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "target_type")

  private val portInDataAdapter: JsonAdapter<PortInData> = moshi.adapter(PortInData::class.java,
      emptySet(), "port_in_data")

  /**
   * Holds the reflective constructor after the first read that lacks target_type; Volatile makes
   * the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<InitiatePortInParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InitiatePortInParams)"

  override fun fromJson(reader: JsonReader): InitiatePortInParams {
    // The placeholder 0 never reaches the result when the key is absent, because the default
    // constructor substitutes the declared default.
    var targetType: Int? = 0
    // Starts with every bit set; only bit 1 (value 2, matching the second parameter target_type)
    // is cleared, and only when that key is read.
    var mask0 = -1
    var targetId: String? = null
    var portInData: PortInData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> targetId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("target_id", "target_id", reader)
        1 -> {
          targetType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("target_type", "target_type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> portInData = portInDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("port_in_data", "port_in_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly.
    if (mask0 == 0xfffffffd.toInt()) {
      return InitiatePortInParams(
          target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = targetType!!,
          port_in_data = portInData ?: throw Util.missingProperty("port_in_data", "port_in_data",
              reader)
          )
    } else {
      // Example: an object with only target_id and port_in_data leaves mask0 at -1, so this branch
      // runs and target_type becomes 1.
      val localConstructor = constructorRef ?:
          InitiatePortInParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, PortInData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          targetType,
          portInData ?: throw Util.missingProperty("port_in_data", "port_in_data", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InitiatePortInParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("port_in_data")
    portInDataAdapter.toJson(writer, value_.port_in_data)
    writer.endObject()
  }
}
