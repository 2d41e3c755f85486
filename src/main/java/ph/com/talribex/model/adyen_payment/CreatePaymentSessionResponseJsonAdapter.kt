/*
 * Reads and writes CreatePaymentSessionResponse as a JSON object whose only known key is result.
 * The nested value is handled by the TokenPaymentId adapter that Moshi supplies.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CreatePaymentSessionResponseJsonAdapter(moshi: Moshi) :
      JsonAdapter<CreatePaymentSessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val tokenPaymentIdAdapter: JsonAdapter<TokenPaymentId> = moshi.adapter(TokenPaymentId::class.java,
      emptySet(), "result")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CreatePaymentSessionResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): CreatePaymentSessionResponse {
    var result: TokenPaymentId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for result fails here at once; a missing key is caught after the loop.
        0 -> result = this.tokenPaymentIdAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Other keys are skipped along with their values, so extra fields in a response do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If result never appeared, missingProperty reports it only after the whole object has been
    // consumed.
    return CreatePaymentSessionResponse(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  /**
   * A null value throws; callers that need nullable output wrap this adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: CreatePaymentSessionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.tokenPaymentIdAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
