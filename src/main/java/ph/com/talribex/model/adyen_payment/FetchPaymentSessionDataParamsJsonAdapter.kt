/*
 * Converts FetchPaymentSessionDataParams to and from JSON objects with Moshi. All three properties
 * are non-null and have no defaults. fromJson collects them into nullable locals while scanning
 * fields in any order, then builds the object with the primary constructor and fails if any local
 * is still null. toJson writes the fields under the same snake_case names the reader matches.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FetchPaymentSessionDataParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FetchPaymentSessionDataParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("application_id", "payment_session_id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "application_id")

    /**
     * Moshi's Int adapter reads through nextInt, which fails on numbers that are not whole values
     * within int range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(FetchPaymentSessionDataParams)"

    override fun fromJson(reader: JsonReader): FetchPaymentSessionDataParams {
        var application_id: String? = null
        var payment_session_id: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is an error here, which is separate from a missing name;
                // missing names are caught after the loop.
                0 -> application_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application_id", "application_id", reader)
                1 -> payment_session_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment_session_id", "payment_session_id", reader)
                2 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // Example: {"application_id":"a","type":1} ends with payment_session_id still null, so
        // missingProperty throws and names that field. If a name repeats, the last value read is
        // kept.
        return FetchPaymentSessionDataParams(
            application_id = application_id ?: throw Util.missingProperty("application_id", "application_id", reader), payment_session_id = payment_session_id ?: throw Util.missingProperty("payment_session_id", "payment_session_id", reader), type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FetchPaymentSessionDataParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("application_id")
            stringAdapter.toJson(writer, value_.application_id)
            writer.name("payment_session_id")
            stringAdapter.toJson(writer, value_.payment_session_id)
            writer.name("type")
            intAdapter.toJson(writer, value_.type)
            writer.endObject()
            return
        }
    }
}
