/*
 * Moshi adapter that maps a JSON object with an optional "voucher_codes" array to
 * GetUserVoucherCodesResponse and back. Parsing reads the array through a list adapter built for
 * VoucherCodesDetails elements and ignores every other key. A missing or null array does not fail
 * the parse; the property is left null.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetUserVoucherCodesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserVoucherCodesResponse>() {
    private val options = JsonReader.Options.of("voucher_codes")

    /**
     * The list type is built with Types so that Moshi resolves an element adapter for
     * VoucherCodesDetails rather than a raw List.
     */
    private val nullableListOfVoucherCodesDetailsAdapter: JsonAdapter<List<VoucherCodesDetails>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java, VoucherCodesDetails::class.java
            ), emptySet(), "voucher_codes")


    override fun fromJson(reader: JsonReader): GetUserVoucherCodesResponse {
        var voucherCodes: List<VoucherCodesDetails>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is stored as null without throwing, and a repeated key
                    // overwrites the earlier value.
                    voucherCodes = nullableListOfVoucherCodesDetailsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // With no voucher_codes key, the response is built with null, not with an empty list.
        return GetUserVoucherCodesResponse(voucherCodes)
    }

    override fun toJson(writer: JsonWriter, value_: GetUserVoucherCodesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voucher_codes")
        nullableListOfVoucherCodesDetailsAdapter.toJson(writer, value_.voucher_codes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUserVoucherCodesResponse)"

}
