/*
 * Converts a JSON object holding one tokenPaymentId string to and from TokenPaymentId. The name is
 * matched through the options table, and the string value is read and written by Moshi's String
 * adapter.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenPaymentIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenPaymentId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tokenPaymentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenPaymentId")

  override fun fromJson(reader: JsonReader): TokenPaymentId {
    var tokenPaymentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for tokenPaymentId throws here through unexpectedNull, while a missing key
        // throws only after the object closes through missingProperty. If the key is repeated, the
        // last value wins, and any other name is skipped.
        0 -> tokenPaymentId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tokenPaymentId", "tokenPaymentId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TokenPaymentId(
        tokenPaymentId = tokenPaymentId ?: throw Util.missingProperty("tokenPaymentId", "tokenPaymentId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenPaymentId?) {
    // A null value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("tokenPaymentId")
    stringAdapter.toJson(writer, value.tokenPaymentId)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenPaymentId").append(')') }
}
