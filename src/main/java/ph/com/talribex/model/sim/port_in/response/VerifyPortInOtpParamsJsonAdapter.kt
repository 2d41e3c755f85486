/*
 * Reads and writes VerifyPortInOtpParams as a JSON object with the keys msisdn, reference_id, code
 * and action, through Moshi. During parsing, unknown keys are skipped and known values go into
 * locals. After the object closes, the mask decides between a direct constructor call and a
 * reflective call that lets Kotlin fill in action's default. Serialisation emits the four keys in
 * the order listed in options.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VerifyPortInOtpParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyPortInOtpParams>() {
  /**
   * Indices 0 to 3 here are the branch numbers in fromJson, so reordering these names would send
   * values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn",
      "reference_id", "code", "action")

  /**
   * One String adapter serves all three required fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "msisdn")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "action")

 /**
  * Set on the first parse that lacks action and reused afterwards; two threads may both resolve
  * it, and each gets a working constructor.
  */
 @Volatile
  private var constructorRef: Constructor<VerifyPortInOtpParams>? = null

  override fun fromJson(reader: JsonReader): VerifyPortInOtpParams {
    var msisdn: String? = null
    var reference_id: String? = null
    var code: String? = null
    var action: String? = null
    // All bits start set, meaning use defaults; only bit 3, for action, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> msisdn = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("msisdn", "msisdn", reader)
        1 -> reference_id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reference_id", "reference_id", reader)
        // A null for msisdn, reference_id or code throws immediately, unlike a missing key, which
        // only throws when the instance is built.
        2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        3 -> {
          action = nullableStringAdapter.fromJson(reader)
          // Marks action as present even when its value is null, so an explicit null overrides the
          // default: -1 and the inverse of 8 is -9.
          mask0 = mask0 and (0x00000008).inv()
        }
      }
    }
    reader.endObject()
    // Example: JSON without action leaves mask0 at -1, so the else branch passes -1, and the
    // synthetic constructor substitutes null for action.
    val result = if (mask0 == -9) {
      // Single-use constructor call
      VerifyPortInOtpParams(
          msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
          reference_id = reference_id ?: throw Util.missingProperty("reference_id", "reference_id",
          	reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          action = action
      )
    } else {
      // Reused resolved constructor call
      val localConstructor: Constructor<VerifyPortInOtpParams> = this.constructorRef ?:
          VerifyPortInOtpParams::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared order, then the mask and a null marker.
      localConstructor.newInstance(
          msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
          reference_id ?: throw Util.missingProperty("reference_id", "reference_id", reader),
          code ?: throw Util.missingProperty("code", "code", reader),
          action,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

  /**
   * Null input is rejected, so callers must wrap this adapter with nullSafe to write a null
   * object.
   */
  override fun toJson(writer: JsonWriter, value_: VerifyPortInOtpParams?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("reference_id")
    stringAdapter.toJson(writer, value_.reference_id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VerifyPortInOtpParams").append(')') }
}
