/*
 * Moshi adapter that converts between GetUserInfoResponse and a JSON object with a single
 * user_info key. fromJson scans the object's keys, hands the user_info value to a nested UserInfo
 * adapter and skips every other key; toJson writes that one key back through the same nested
 * adapter.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetUserInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserInfoResponse>() {
  private val options: Options = Options.of("user_info")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
      moshi.adapter(UserInfo::class.java, emptySet(), "user_info")

  override fun toString(): String = "GeneratedJsonAdapter(GetUserInfoResponse)"

  override fun fromJson(reader: JsonReader): GetUserInfoResponse {
    var userInfo: UserInfo? = null


    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key, which is then
      // skipped together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> userInfo = nullableUserInfoAdapter.fromJson(reader)


      }
    }
    reader.endObject()

    // A missing user_info key leaves userInfo null, the same result as an explicit JSON null.
    return GetUserInfoResponse(
        user_info = userInfo)
  }

  override fun toJson(writer: JsonWriter, value_: GetUserInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_info")
    nullableUserInfoAdapter.toJson(writer, value_.user_info)
    writer.endObject()
  }
}
