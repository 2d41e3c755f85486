/*
 * Converts RefreshTokenParams to and from a JSON object with keys refresh_token and operator_name.
 * Reading tracks in a bit mask whether operator_name appeared: if so, the plain constructor is
 * called; otherwise a cached reflective defaults constructor fills in its declared default.
 * Writing always emits both keys.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RefreshTokenParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshTokenParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "operator_name")

  /**
   * One String adapter serves both keys, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refresh_token")

  @Volatile
  private var constructorRef: Constructor<RefreshTokenParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenParams)"

  override fun fromJson(reader: JsonReader): RefreshTokenParams {
    var refresh_token: String? = null
    var operator_name: String? = null
    // Bit 1 (value 2) stands for operator_name; starting from -1, every parameter is marked as
    // wanting its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> refresh_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refresh_token", "refresh_token", reader)
        1 -> {
          operator_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "operator_name", "operator_name", reader)
          // -1 and 0xfffffffd gives -3, so the check after the loop sees operator_name as
          // supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly
    if (mask0 == 0xfffffffd.toInt()) {
      // The cast cannot fail: this path needs bit 1 cleared, which happens only after a non-null
      // read.
      return RefreshTokenParams(
          refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
              "refresh_token", reader),
          operator_name = operator_name as String
      )
    }
    val localConstructor: Constructor<RefreshTokenParams>? = this.constructorRef
    val constructor: Constructor<RefreshTokenParams> =
        localConstructor ?: RefreshTokenParams::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
       ).also { this.constructorRef = it }
    // operator_name is null here, but its set mask bit makes the constructor use the default;
    // refresh_token must still be present.
    return constructor.newInstance(
        refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
        operator_name,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenParams?) {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refresh_token)
    writer.name("operator_name")
    stringAdapter.toJson(writer, value_.operator_name)
    writer.endObject()
  }
}
