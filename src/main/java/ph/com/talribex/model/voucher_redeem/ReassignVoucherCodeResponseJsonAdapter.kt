/*
 * Reads and writes ReassignVoucherCodeResponse as a JSON object with two string keys, skipping any
 * unknown names. Both fields are required: an explicit null throws as the value is read, and a
 * missing key throws once the object is closed. A single string adapter serves both fields.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReassignVoucherCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReassignVoucherCodeResponse>() {
  /**
   * Index 0 is voucher_code and index 1 is voucher_set_id, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("voucher_code", "voucher_set_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "voucher_code")

  override fun fromJson(reader: JsonReader): ReassignVoucherCodeResponse? {
    var voucher_code: String? = null
    var voucher_set_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unrecognised key is skipped, so extra fields in a response do
          // not break parsing.
          reader.skipValue()
        }
        0 -> voucher_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher_code",
            "voucher_code", reader)
        1 -> voucher_set_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher_set_id",
            "voucher_set_id", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked only here, after endObject, so the object is fully consumed before
    // the error.
    return ReassignVoucherCodeResponse(
        voucher_code = voucher_code ?: throw Util.missingProperty("voucher_code", "voucher_code",
            reader),
        voucher_set_id = voucher_set_id ?: throw Util.missingProperty("voucher_set_id",
            "voucher_set_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReassignVoucherCodeResponse?) {
    // A null response object throws; a nullable result needs nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voucher_code")
    stringAdapter.toJson(writer, value_.voucher_code)
    writer.name("voucher_set_id")
    stringAdapter.toJson(writer, value_.voucher_set_id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReassignVoucherCodeResponse)"
}
