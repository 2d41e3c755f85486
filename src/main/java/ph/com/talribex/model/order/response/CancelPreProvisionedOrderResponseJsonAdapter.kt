/*
 * Reads and writes CancelPreProvisionedOrderResponse as a JSON object with a single code key.
 * fromJson skips every other key. It throws unexpectedNull when code is JSON null and
 * missingProperty when code never appears. Because code has no default, the response is built
 * directly without reflection.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelPreProvisionedOrderResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CancelPreProvisionedOrderResponse>() {
    /**
     * With one option, selectName returns 0 for code and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(CancelPreProvisionedOrderResponse)"

    override fun fromJson(reader: JsonReader): CancelPreProvisionedOrderResponse {
        var code: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"code":0,"extra":true} yields code 0, while {} throws missingProperty.
        return CancelPreProvisionedOrderResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CancelPreProvisionedOrderResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds exactly the code key.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
