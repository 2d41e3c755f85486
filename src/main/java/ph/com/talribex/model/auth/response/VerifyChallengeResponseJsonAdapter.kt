/*
 * Converts VerifyChallengeResponse to and from JSON with Moshi, matching the three keys by
 * position in options and sending every value through one shared nullable string adapter. Reading
 * accepts absent keys, explicit nulls and unknown names; writing always names all three keys.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyChallengeResponse>() {
  /**
   * The indices 0 to 2 from selectName follow this order, so any reordering must be matched in
   * fromJson's when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("access_token", "refresh_token",
      "user_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "access_token")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("VerifyChallengeResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): VerifyChallengeResponse {
    var access_token: String? = null
    var refresh_token: String? = null
    var user_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // An absent key and a JSON null both leave the local null, so the result cannot tell them
        // apart.
        0 -> access_token = nullableStringAdapter.fromJson(reader)
        1 -> refresh_token = nullableStringAdapter.fromJson(reader)
        2 -> user_id = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return VerifyChallengeResponse(access_token, refresh_token, user_id)
  }

  override fun toJson(writer: JsonWriter, value: VerifyChallengeResponse?) {
      if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("access_token")
    // Each key is named even when its value is null; the nullable adapter and writer decide how
    // that null is emitted.
    nullableStringAdapter.toJson(writer, value.access_token)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refresh_token)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.user_id)
    writer.endObject()
  }
}
