/*
 * Converts CreateInternalOtpResponse to and from JSON with code and otp_id keys. While reading,
 * fromJson tracks in mask0 whether code was seen. If it was, fromJson calls the plain constructor.
 * If it was not, it uses a cached reflective constructor that applies the class default of -1.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class CreateInternalOtpResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateInternalOtpResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "otp_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "otp_id")

  /**
   * This is filled on the first read that lacks code. It is volatile so other threads see the
   * cached Constructor, and concurrent first reads may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<CreateInternalOtpResponse>? = null

  override fun fromJson(reader: JsonReader): CreateInternalOtpResponse {
    var code: Int? = 0
    var otp_id: String? = null
    // All bits start set. Bit 0 stands for code and is cleared once code is read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code is a non-nullable Int, so a JSON null throws instead of falling back to -1.
          code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> otp_id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so this branch means code was present: for example, {"code":5}
    // gives code 5.
    return if (mask0 == -2) {
      CreateInternalOtpResponse(
        code = code!!,
        otp_id = otp_id
      )
    } else {
      // "code" was absent: use the synthetic constructor so its default value applies
      val localConstructorRef = constructorRef
          ?: CreateInternalOtpResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      // mask0 still has bit 0 set here, which tells the constructor to ignore the passed code and
      // use -1. The final null fills the marker parameter.
      localConstructorRef.newInstance(
          code,
          otp_id,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateInternalOtpResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("otp_id")
    nullableStringAdapter.toJson(writer, value_.otp_id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CreateInternalOtpResponse").append(')') }
}
