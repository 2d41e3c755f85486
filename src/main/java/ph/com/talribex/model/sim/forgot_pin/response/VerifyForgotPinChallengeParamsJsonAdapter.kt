/*
 * Converts between JSON objects and VerifyForgotPinChallengeParams with Moshi, using six
 * snake_case keys. fromJson reads the object once and matches each key to options by index. It
 * stores the values in locals and clears a mask bit when challenge_type or context_type appears.
 * If both appeared it calls the constructor directly; otherwise it uses a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all six fields in a fixed order.
 */
package ph.com.talribex.model.sim.forgot_pin.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VerifyForgotPinChallengeParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerifyForgotPinChallengeParams>() {
  /**
   * The order of these names fixes the indexes that selectName returns and that the when branches
   * in fromJson match, so reordering a name shifts every branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("application_id", "challenge_id", "otp_code", "challenge_type",
          "context_type", "new_secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "application_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "challenge_type")

  @Volatile
  private var constructorRef: Constructor<VerifyForgotPinChallengeParams>? = null

  override fun fromJson(reader: JsonReader): VerifyForgotPinChallengeParams {
    var applicationId: String? = null
    var challengeId: String? = null
    var otpCode: String? = null
    // The int fields start at 0, not null, so the later !! cannot fail. A field that was never
    // read keeps its mask bit set, so the constructor ignores this 0 and uses the declared
    // default.
    var challengeType: Int? = 0
    var contextType: Int? = 0
    var newSecret: String? = null
    // Bit 3 (0x08) stands for challenge_type and bit 4 (0x10) for context_type, matching their
    // positions in the constructor; a set bit means the field was absent.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null for a required string throws unexpectedNull here, while an absent key is
        // reported after the loop by missingProperty.
        0 -> {
          applicationId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "application_id", "application_id", reader)
        }

        1 -> {
          challengeId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_id",
              "challenge_id", reader)
        }

        2 -> {
          otpCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_code",
              "otp_code", reader)
        }

        3 -> {
          challengeType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_type",
              "challenge_type", reader)
          mask = mask and (0x00000008.inv())
        }

        4 -> {
          contextType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context_type",
              "context_type", reader)
          mask = mask and (0x00000010.inv())
        }

        5 -> {
          newSecret = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new_secret",
              "new_secret", reader)
        }

        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this holds only when both ints were read. For
    // example, if only challenge_type is present the mask is 0xfffffff7, which takes the
    // reflective branch with bit 4 still set, so context_type gets its default.
    if (mask == 0xffffffe7.toInt()) {
      // All parameters with default values are present.
      return VerifyForgotPinChallengeParams(
          application_id = applicationId ?: throw Util.missingProperty("application_id",
              "application_id", reader),
          challenge_id = challengeId ?: throw Util.missingProperty("challenge_id", "challenge_id", reader),
          otp_code = otpCode ?: throw Util.missingProperty("otp_code", "otp_code", reader),
          challenge_type = challengeType!!,
          context_type = contextType!!,
          new_secret = newSecret ?: throw Util.missingProperty("new_secret", "new_secret", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.

      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VerifyForgotPinChallengeParams> =
          this.constructorRef ?:
              VerifyForgotPinChallengeParams::class.java.getDeclaredConstructor(
                  String::class.java,
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The arguments follow the constructor's parameter order, then the mask, then null in the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          applicationId ?: throw Util.missingProperty("application_id", "application_id", reader),
          challengeId ?: throw Util.missingProperty("challenge_id", "challenge_id", reader),
          otpCode ?: throw Util.missingProperty("otp_code", "otp_code", reader),
          challengeType,
          contextType,
          newSecret ?: throw Util.missingProperty("new_secret", "new_secret", reader),
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerifyForgotPinChallengeParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application_id")
    this.stringAdapter.toJson(writer, value_.application_id)
    writer.name("challenge_id")
    this.stringAdapter.toJson(writer, value_.challenge_id)
    writer.name("otp_code")
    this.stringAdapter.toJson(writer, value_.otp_code)
    writer.name("challenge_type")
    this.intAdapter.toJson(writer, value_.challenge_type)
    writer.name("context_type")
    this.intAdapter.toJson(writer, value_.context_type)
    writer.name("new_secret")
    this.stringAdapter.toJson(writer, value_.new_secret)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("VerifyForgotPinChallengeParams").append(')') }
}
