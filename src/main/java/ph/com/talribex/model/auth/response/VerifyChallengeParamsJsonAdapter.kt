/*
 * Reads and writes VerifyChallengeParams as a JSON object with Moshi, matching each of seven
 * snake_case keys by its index in options. fromJson gathers values into nullable locals, requires
 * the five non-defaulted keys, and records in a bit mask whether the two defaulted keys appeared.
 * If both appeared it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor, which is looked up once by reflection and cached in constructorRef.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyChallengeParamsJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyChallengeParams>() {
  /**
   * selectName returns the position in this list, so the order must match the when branches and
   * the mask bits 0x20 and 0x40 used for positions 5 and 6.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("application_id", "challenge_type",
      "challenge_id", "otp_code", "device_id", "session_id", "context_type")

  /**
   * Shared by the four required string keys; each caller reports a null result through
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "application_id")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "challenge_type")

  /**
   * Only session_id may be null, both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "session_id")

  /**
   * Filled by the first fromJson call that needs defaults; concurrent callers may each do the
   * lookup, which only repeats the same reflective search.
   */
  @Volatile
  private var constructorRef: Constructor<VerifyChallengeParams>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VerifyChallengeParams")
      append(')')
    }

  override fun fromJson(reader: JsonReader): VerifyChallengeParams {
    var applicationId: String? = null
    var challengeType: Int? = null
    var challengeId: String? = null
    var otpCode: String? = null
    var deviceId: String? = null
    var sessionId: String? = null
    // This is only a placeholder until context_type is read; on the defaults path the set mask bit
    // makes the constructor ignore it.
    var contextType: Int? = 0
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped by consuming both name and value, so the loop resumes at the
          // next property.
          reader.skipName()
          reader.skipValue()
        }
        // A present key with a JSON null fails here, while an absent key fails later through
        // missingProperty.
        0 -> applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application_id", "application_id", reader)
        1 -> challengeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_type", "challenge_type", reader)
        2 -> challengeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_id", "challenge_id", reader)
        3 -> otpCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_code", "otp_code", reader)
        4 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id", "device_id", reader)
        5 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // default.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          contextType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context_type", "context_type", reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // -0x61 is -1 with bits 0x20 and 0x40 cleared, meaning both defaulted keys were present. For
    // example, if only session_id is present, the mask is -0x21, so the reflective path runs with
    // bit 6 still set.
    if (mask0 == -0x61) {
      return VerifyChallengeParams(applicationId
          ?: throw Util.missingProperty("application_id", "application_id", reader), challengeType
          ?: throw Util.missingProperty("challenge_type", "challenge_type", reader), challengeId
          ?: throw Util.missingProperty("challenge_id", "challenge_id", reader), otpCode
          ?: throw Util.missingProperty("otp_code", "otp_code", reader), deviceId
          ?: throw Util.missingProperty("device_id", "device_id", reader), sessionId, contextType as Int)
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // Seven property types, then an Int for the mask and the marker type, matching the synthetic
      // constructor generated for default arguments.
      localConstructor = VerifyChallengeParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(applicationId
        ?: throw Util.missingProperty("application_id", "application_id", reader), challengeType
        ?: throw Util.missingProperty("challenge_type", "challenge_type", reader), challengeId
        ?: throw Util.missingProperty("challenge_id", "challenge_id", reader), otpCode
        ?: throw Util.missingProperty("otp_code", "otp_code", reader), deviceId
        ?: throw Util.missingProperty("device_id", "device_id", reader), sessionId, contextType, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: VerifyChallengeParams?) {
      if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("application_id")
    stringAdapter.toJson(writer, value.application_id)
    writer.name("challenge_type")
    intAdapter.toJson(writer, value.challenge_type)
    writer.name("challenge_id")
    stringAdapter.toJson(writer, value.challenge_id)
    writer.name("otp_code")
    stringAdapter.toJson(writer, value.otp_code)
    writer.name("device_id")
    stringAdapter.toJson(writer, value.device_id)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value.session_id)
    writer.name("context_type")
    intAdapter.toJson(writer, value.context_type)
    writer.endObject()
  }
}
