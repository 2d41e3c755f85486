/*
 * Reads and writes VoucherDataInfo as a JSON object with two keys. fromJson matches each key by
 * its index in the options table and decodes it with a String or boxed Long adapter made once per
 * adapter instance. Unmatched keys are skipped, and a key missing from the input leaves its field
 * null.
 */
package ph.com.talribex.model.order.response

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoucherDataInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherDataInfo>() {

    /**
     * Indexes 0 and 1 here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("voucher_code",
                                               "voucher_code_expiry")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "voucher_code")

    /**
     * javaObjectType requests the boxed java.lang.Long adapter, so the expiry can hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "voucher_code_expiry")

    override fun fromJson(reader: JsonReader): VoucherDataInfo {
        var voucherCode: String? = null
        var voucherCodeExpiry: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> voucherCode = this.nullableStringAdapter.fromJson(reader)
                1 -> voucherCodeExpiry = this.nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Together these consume an unknown key and its full value; e.g.
                    // {"voucher_code":"A","extra":[1,2]} yields code A and a null expiry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VoucherDataInfo(voucherCode,
                               voucherCodeExpiry)
    }

    override fun toJson(writer: JsonWriter,
                        value_: VoucherDataInfo?) {
        // Throws NullPointerException for a null value; both keys are then written even when their
        // fields are null.
        Objects.requireNonNull(value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("voucher_code")
        nullableStringAdapter.toJson(writer,
            value_!!.voucher_code)
        writer.name("voucher_code_expiry")
        nullableLongAdapter.toJson(writer,
            value_.voucher_code_expiry)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VoucherDataInfo)"
}
