/*
 * Converts SubmitPaymentDetailsParams to and from JSON with Moshi. fromJson reads each known key
 * through a per-type adapter and rejects explicit nulls. It also records in a bit mask whether the
 * defaulted target_type was seen. If it was, the normal constructor is called; otherwise a
 * reflective constructor taking the mask supplies the default. Four fields are required on both
 * paths, and toJson writes all five in the order of options.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitPaymentDetailsParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitPaymentDetailsParams>() {
    /**
     * selectName returns indices 0 to 4 from this list for the when branches; target_type is index
     * 2 here and also the third constructor parameter, which is why mask2 uses bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "application_id",
        "target_id",
        "target_type",
        "payment_session_id",
        "details"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "application_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet<Annotation>(),
        "target_type"
    )

    private val detailsAdapter: JsonAdapter<Details> = moshi.adapter(
        Details::class.java,
        emptySet<Annotation>(),
        "details"
    )

    @Volatile
    private var constructorRef: Constructor<SubmitPaymentDetailsParams>? = null

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SubmitPaymentDetailsParams").append(')')
    }

    @Suppress("NullableProblems")
    public override fun fromJson(reader: JsonReader): SubmitPaymentDetailsParams {
        var application_id: String? = null
        var target_id: String? = null
        // 0 is only a placeholder: when target_type is absent, its mask bit stays set and the
        // defaults constructor ignores this value.
        var target_type: Int = 0
        // All 32 bits start set, and a set bit tells Kotlin's defaults constructor to use that
        // parameter's default; only bit 2, for target_type, is ever cleared.
        var mask2: Int = 0xffffffff.toInt()
        var payment_session_id: String? = null
        var details: Details? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this non-null property fails here, before any
                    // construction, naming the property.
                    application_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "application_id",
                        "application_id",
                        reader
                    )
                }
                1 -> {
                    target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target_id",
                        "target_id",
                        reader
                    )
                }
                2 -> {
                    target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "target_type",
                        "target_type",
                        reader
                    )
                    // $mask = $mask and inv(1 shl (2))
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
                3 -> {
                    payment_session_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payment_session_id",
                        "payment_session_id",
                        reader
                    )
                }
                4 -> {
                    details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "details",
                        "details",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input containing "target_type":5, mask2 goes from 0xffffffff to 0xfffffffb, this
        // test passes, and the plain constructor receives 5; missing required keys still throw via
        // missingProperty.
        if (mask2 == 0xfffffffb.toInt()) {
            // Every parameter with a default was read, invoke the constructor directly
            return SubmitPaymentDetailsParams(
                application_id = application_id ?: throw Util.missingProperty("application_id", "application_id", reader),
                target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type = target_type,
                payment_session_id = payment_session_id ?: throw Util.missingProperty("payment_session_id", "payment_session_id", reader),
                details = details ?: throw Util.missingProperty("details", "details", reader)
            )
        }
        // Use the synthetic constructor so the missing parameters get their defaults
        val localConstructor: Constructor<SubmitPaymentDetailsParams> = constructorRef ?:
        SubmitPaymentDetailsParams::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            Details::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Arguments follow the constructor's parameter order, then the mask and a null marker. For
        // JSON without target_type, mask2 stays 0xffffffff, so bit 2 is set and the object gets
        // 101 instead of the placeholder 0. Required fields are checked again here because this
        // path bypasses the earlier check.
        return localConstructor.newInstance(
            application_id ?: throw Util.missingProperty("application_id", "application_id", reader),
            target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
            target_type,
            payment_session_id ?: throw Util.missingProperty("payment_session_id", "payment_session_id", reader),
            details ?: throw Util.missingProperty("details", "details", reader),
            mask2,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SubmitPaymentDetailsParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order, including target_type even when it equals
        // 101, so reading the output back takes the direct-constructor path.
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.application_id)
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("payment_session_id")
        stringAdapter.toJson(writer, value_.payment_session_id)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
