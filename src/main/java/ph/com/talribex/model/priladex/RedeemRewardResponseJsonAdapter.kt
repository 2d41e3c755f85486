/*
 * Maps RedeemRewardResponse to and from a JSON object with "code" and "server_time" keys. Boxed
 * Int and Long adapters are used so that JSON null can be read into each field. Neither field
 * declares a default, so fromJson calls the constructor directly, and any missing key leaves its
 * field null.
 */
package ph.com.talribex.model.priladex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemRewardResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedeemRewardResponse>() {
  /**
   * The positions here are the indexes matched below: 0 is code and 1 is server_time.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "server_time")

  /**
   * javaObjectType picks the boxed Integer class, so this adapter can yield null rather than
   * requiring a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "server_time")

  override fun toString(): String = "GeneratedJsonAdapter(RedeemRewardResponse)"

  override fun fromJson(reader: JsonReader): RedeemRewardResponse {
    var code: Int? = null
    var serverTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableIntAdapter.fromJson(reader)
        1 -> serverTime = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, including nested objects, are consumed so the loop
          // stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RedeemRewardResponse(
        code = code,
        server_time = serverTime,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedeemRewardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("server_time")
    nullableLongAdapter.toJson(writer, value_.server_time)
    writer.endObject()
  }
}
