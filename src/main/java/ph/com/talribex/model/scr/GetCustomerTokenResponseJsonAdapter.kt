/*
 * Reads and writes GetCustomerTokenResponse as a JSON object whose only key is customer_token. An
 * absent key and an explicit null both give a null token, so fromJson never fails on missing data,
 * and other keys are skipped.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCustomerTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCustomerTokenResponse>() {
  private val options: Options = Options.of("customer_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customer_token")

  override fun fromJson(reader: JsonReader): GetCustomerTokenResponse {
    reader.beginObject()
    var customer_token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The nullable adapter accepts JSON null, and a repeated key keeps the last value read.
        0 -> customer_token = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetCustomerTokenResponse(
        customer_token = customer_token
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCustomerTokenResponse?) {
    // A null response object is refused; only its field may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer_token")
    nullableStringAdapter.toJson(writer, value_.customer_token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetCustomerTokenResponse)"
}
