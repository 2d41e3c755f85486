/*
 * Converts between GetUserVoucherCodesResponse and a JSON object with a required integer "code"
 * and an optional "order_id" string, using Moshi. fromJson reads the keys in a single pass,
 * keeping the last value seen for each one, and builds the response only after the object closes.
 * toJson writes both keys in a fixed order.
 */
package ph.com.talribex.model.voucher.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUserVoucherCodesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserVoucherCodesResponse>() {
    /**
     * The index order matches the branches in fromJson: 0 is code and 1 is order_id, and any other
     * key selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "order_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "order_id")


    override fun fromJson(reader: JsonReader): GetUserVoucherCodesResponse {
        reader.beginObject()

        var code: Int? = null
        var orderId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for code fails here with unexpectedNull, before the
                    // missing-property check below can run.
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code", "code", reader
                        )
                }
                1 -> orderId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // If code never appeared, missingProperty is thrown; an absent order_id just stays null.
        return GetUserVoucherCodesResponse(
            code = code ?: throw Util.missingProperty(
                "code", "code", reader
            ),
            order_id = orderId
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetUserVoucherCodesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value_.order_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUserVoucherCodesResponse)"
}
