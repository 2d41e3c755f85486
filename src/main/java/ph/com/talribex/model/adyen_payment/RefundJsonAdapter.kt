/*
 * Parses and writes Refund JSON with Moshi. Unlike the session adapters, it requires both
 * properties to be present and non-null. A JSON null fails as soon as its key is read. A key that
 * is missing fails only after the whole object has been consumed, when the constructor arguments
 * find the local still null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Refund>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "status")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = "GeneratedJsonAdapter(Refund)"

  override fun fromJson(reader: JsonReader): Refund {
    // These locals are nullable even though the properties are not, so that a missing key can be
    // detected after the loop. For example, {"status":"done"} leaves amount null, and the amount
    // argument then throws missingProperty.
    var amount: Long? = null
    var status: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Refund(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Refund?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
