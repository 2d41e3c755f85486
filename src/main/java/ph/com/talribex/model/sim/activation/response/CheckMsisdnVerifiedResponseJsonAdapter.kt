/*
 * Maps CheckMsisdnVerifiedResponse to and from a JSON object keyed by code. Because code is
 * nullable, a missing key and a JSON null both leave it null, so reading never fails on that
 * field.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class CheckMsisdnVerifiedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckMsisdnVerifiedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  /**
   * This uses the boxed Integer type, so the resolved adapter accepts null instead of rejecting
   * it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): CheckMsisdnVerifiedResponse {
    var code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"code":1,"x":2} yields code 1, and the x pair is skipped below.
        0 -> code = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckMsisdnVerifiedResponse(
      code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckMsisdnVerifiedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    // Writes whatever code holds, including null.
    nullableIntAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CheckMsisdnVerifiedResponse").append(')') }
}
