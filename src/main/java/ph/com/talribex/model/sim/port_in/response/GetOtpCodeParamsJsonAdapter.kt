/*
 * Converts GetOtpCodeParams to and from a JSON object with the keys receiver_id, type, registered
 * and otp_id, using Moshi. fromJson reads the object's keys once, keeping each known value in a
 * local and skipping unknown ones. It then builds the instance either with the plain constructor
 * or with a cached reflective default-argument constructor, depending on whether otp_id appeared.
 * toJson writes the same four keys in a fixed order. The options table and the delegate adapters
 * are built once per adapter and shared by both directions.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetOtpCodeParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetOtpCodeParams>() {
  /**
   * selectName returns a key's index in this list, so this order must match branches 0 to 3 in
   * fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiver_id",
      "type", "registered", "otp_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "receiver_id")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read into registered.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "registered")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "otp_id")

 @Volatile
  private var constructorRef: Constructor<GetOtpCodeParams>? = null

  override fun fromJson(reader: JsonReader): GetOtpCodeParams {
    var receiver_id: String? = null
    var type: String? = null
    var registered: Boolean? = null
    var otp_id: String? = null
    // Bit 3 (value 8) stands for otp_id, the fourth parameter and the only one with a default; a
    // set bit tells the synthetic constructor to apply that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here with unexpectedNull, while an absent
        // key is reported after the loop by missingProperty.
        0 -> receiver_id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("receiver_id", "receiver_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // registered has no default, so both a missing key and a null value leave it null.
        2 -> registered = nullableBooleanAdapter.fromJson(reader)
        3 -> {
          otp_id = nullableStringAdapter.fromJson(reader)
          // Clears the bit even when the value is null, since null was supplied: -1 and the
          // inverse of 8 gives -9.
          mask0 = mask0 and (0x00000008).inv()
        }
      }
    }
    reader.endObject()
    // A mask of -9 means otp_id was read, so every argument is known. Any other value still has
    // bit 3 set, and its default is left to the synthetic constructor.
    val result = if (mask0 == -9) {
      // Single-use constructor call
      GetOtpCodeParams(
          receiver_id = receiver_id ?: throw Util.missingProperty("receiver_id", "receiver_id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          registered = registered,
          otp_id = otp_id
      )
    } else {
      // Reused resolved constructor call
      val localConstructor: Constructor<GetOtpCodeParams> = this.constructorRef ?:
          GetOtpCodeParams::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          receiver_id ?: throw Util.missingProperty("receiver_id", "receiver_id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          registered,
          otp_id,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

  /**
   * For null registered or otp_id, a JSON null is written, which JsonWriter drops unless it is set
   * to serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: GetOtpCodeParams?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiver_id")
    stringAdapter.toJson(writer, value_.receiver_id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("registered")
    nullableBooleanAdapter.toJson(writer, value_.registered)
    writer.name("otp_id")
    nullableStringAdapter.toJson(writer, value_.otp_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetOtpCodeParams").append(')') }
}
