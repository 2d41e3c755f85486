/*
 * Reads and writes GetLoginOtpParams as a JSON object with type and otp_id. fromJson records in a
 * bit mask whether the defaulted type appeared. It then calls either the plain constructor or a
 * reflective one that fills in the default. toJson always writes both fields.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetLoginOtpParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetLoginOtpParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "otp_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Holds the constructor that takes the mask; it is looked up the first time type is absent and
   * reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<GetLoginOtpParams>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetLoginOtpParams").append(')') }

  override fun fromJson(reader: JsonReader): GetLoginOtpParams {
    var type: String? = null
    var otp_id: String? = null
    // Bit 0 stays set while type is absent, and clearing it marks type as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // otp_id has no default: a JSON null throws here, and an absent key throws missingProperty
        // below.
        1 -> otp_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_id", "otp_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type":"x","otp_id":"1"} clears bit 0 and leaves 0xfffffffe, so type!! cannot fail
    // in this branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults were set, so the primary constructor is called directly.
      return GetLoginOtpParams(
          type = type!!,
          otp_id = otp_id ?: throw Util.missingProperty("otp_id", "otp_id", reader)
      )
    } else {
      val constructorRef = this.constructorRef ?: GetLoginOtpParams::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // With bit 0 still set, the constructor replaces the null type with the default "challenge";
      // the trailing null fills its marker parameter.
      return constructorRef.newInstance(type, otp_id ?: throw Util.missingProperty("otp_id", "otp_id", reader),
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetLoginOtpParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("otp_id")
    stringAdapter.toJson(writer, value_.otp_id)
    writer.endObject()
  }
}
