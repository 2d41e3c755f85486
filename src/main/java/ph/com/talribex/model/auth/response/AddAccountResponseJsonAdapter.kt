/*
 * Converts AddAccountResponse to and from a JSON object with the optional keys account_id and
 * user_id, using one nullable String adapter for both.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddAccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddAccountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_id",
      "user_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "account_id")

  override fun fromJson(reader: JsonReader): AddAccountResponse {
    // If a key is missing or holds an explicit null, its field stays null, so reading never fails
    // on absent data.
    var accountId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = nullableStringAdapter.fromJson(reader)
        1 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddAccountResponse(
        account_id = accountId,
        user_id = userId
    )
  }

  /**
   * A null value means no object to write, unlike the null fields inside it, which are handed to
   * the writer as they are.
   */
  override fun toJson(writer: JsonWriter, value_: AddAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written in this fixed order.
    writer.beginObject()
    writer.name("account_id")
    nullableStringAdapter.toJson(writer, value_.account_id)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.user_id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddAccountResponse)"
}
