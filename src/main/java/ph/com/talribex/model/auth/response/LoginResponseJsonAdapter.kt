/*
 * Maps LoginResponse to and from JSON with eight nullable fields. fromJson stores each recognised
 * field and clears a mask bit for each of the five parameters that have defaults. If all five were
 * present, it calls the constructor directly. Otherwise it calls a cached reflective constructor
 * that substitutes defaults for the bits left set. Unknown names are skipped, and toJson writes
 * all eight names in a fixed order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
  /**
   * Option indexes 0 to 7 match the when branches in fromJson, so reordering these names requires
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("module", "code", "access_token", "refresh_token",
      "user_id", "challenge_id", "encoded_email", "remaining_retries")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "module")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  /**
   * Looked up on the first read that omits a defaulted field, then reused. Volatile makes the
   * stored value visible across threads, and concurrent first calls each store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LoginResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoginResponse {
    var module: String? = null
    var code: Int? = null
    var access_token: String? = null
    var refresh_token: String? = null
    var user_id: String? = null
    var challenge_id: String? = null
    var encoded_email: String? = null
    var remaining_retries: Int? = null
    // Bits 0, 1, 5, 6 and 7 stand for module, code, challenge_id, encoded_email and
    // remaining_retries. Bits 2 to 4 are never cleared because those parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          module = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for code clears the bit and yields null, whereas an absent code
          // gets the default 0.
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // These three fields have no defaults, so an absent key leaves null rather than raising an
        // error.
        2 -> access_token = nullableStringAdapter.fromJson(reader)
        3 -> refresh_token = nullableStringAdapter.fromJson(reader)
        4 -> user_id = nullableStringAdapter.fromJson(reader)
        5 -> {
          challenge_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          encoded_email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          remaining_retries = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing 0x01, 0x02, 0x20, 0x40 and 0x80 from 0xffffffff leaves 0xffffff1c, so equality
    // means every defaulted field was present.
    if (mask0 == 0xffffff1c.toInt()) {
      return LoginResponse(
          module = module,
          code = code,
          access_token = access_token,
          refresh_token = refresh_token,
          user_id = user_id,
          challenge_id = challenge_id,
          encoded_email = encoded_email,
          remaining_retries = remaining_retries
      )
    } else {
      val constructorRef = this.constructorRef ?: LoginResponse::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Example: JSON lacking only code leaves bit 1 set, giving mask 0xffffff1e, and the
      // constructor replaces the passed null code with 0.
      return constructorRef.newInstance(module, code, access_token, refresh_token, user_id,
          challenge_id, encoded_email, remaining_retries, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("module")
    nullableStringAdapter.toJson(writer, value_.module)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.access_token)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refresh_token)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.user_id)
    writer.name("challenge_id")
    nullableStringAdapter.toJson(writer, value_.challenge_id)
    writer.name("encoded_email")
    nullableStringAdapter.toJson(writer, value_.encoded_email)
    writer.name("remaining_retries")
    nullableIntAdapter.toJson(writer, value_.remaining_retries)
    writer.endObject()
  }
}
