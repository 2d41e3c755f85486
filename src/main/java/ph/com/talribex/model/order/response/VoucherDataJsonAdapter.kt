/*
 * Reads and writes VoucherData as a JSON object whose only known key is voucher_data; any other
 * key is skipped on read. The value goes through Moshi's adapter for Any, so it stays in whatever
 * generic form that adapter builds rather than a typed model.
 */
package ph.com.talribex.model.order.response

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoucherDataJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherData>() {

    private val options = JsonReader.Options.of("voucher_data")

    /**
     * Moshi's Any adapter decodes objects as maps, arrays as lists and numbers as Double, so
     * callers must cast the result.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
            emptySet(),
            "voucher_data")
    
    override fun fromJson(reader: JsonReader): VoucherData {
        var voucherData: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> voucherData = this.nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VoucherData(voucherData)
    }

    override fun toJson(writer: JsonWriter,
                        value_: VoucherData?) {
        // A null VoucherData throws here, while a null voucher_data field is still handed to the
        // adapter under its key.
        Objects.requireNonNull(value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("voucher_data")
        nullableAnyAdapter.toJson(writer,
            value_!!.voucher_data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VoucherData)"
}
