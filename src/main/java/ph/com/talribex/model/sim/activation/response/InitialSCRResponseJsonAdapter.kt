package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts InitialSCRResponse to and from JSON with the single key otp_id. fromJson clears bit 0
 * of mask0 when it reads otp_id. It then calls the constructor directly, or else calls the cached
 * defaults constructor by reflection. Because the default is null, and otpId is also null when the
 * key is absent, both paths build the same value. toJson always writes otp_id.
 */
class InitialSCRResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitialSCRResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("otp_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "otp_id")

  /**
   * Volatile, so the cached constructor is visible across threads. The lookup only runs again if
   * two threads race.
   */
  @Volatile
  private var constructorRef: Constructor<InitialSCRResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InitialSCRResponse)"

  override fun fromJson(reader: JsonReader): InitialSCRResponse {
    var otpId: String? = null
    // Bit 0 stands for otp_id and is cleared only if the key was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          otpId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared. This is true when otp_id appeared, even if its
    // value was JSON null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return InitialSCRResponse(
          otp_id = otpId
      )
    }

    // Some parameters were absent: use the synthetic defaults constructor, looked up once and cached
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: InitialSCRResponse::class.java.getDeclaredConstructor(
        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }

    // Bit 0 is still set here, so the constructor replaces the null otpId with the default of
    // otp_id.
    return localConstructor.newInstance(otpId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: InitialSCRResponse?) {
    // A null value is rejected unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otp_id")
    nullableStringAdapter.toJson(writer, value_.otp_id)
    writer.endObject()
  }
}
