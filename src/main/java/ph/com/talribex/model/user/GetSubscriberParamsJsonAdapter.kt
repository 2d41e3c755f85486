/*
 * Converts GetSubscriberParams to and from a JSON object with Moshi. fromJson reads the fields
 * into locals by index and rejects explicit nulls. It also clears a mask bit when target_type
 * appears. toJson writes both fields in a fixed order. When target_type is absent, fromJson calls
 * the Kotlin default-argument constructor through reflection so that the data class default of 1
 * applies. That constructor is cached in a volatile field that every call shares.
 */
package ph.com.talribex.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetSubscriberParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSubscriberParams>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is target_id and 1 is
     * target_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "target_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "target_type"
    )

    /**
     * Looked up once and then reused. A race between threads only repeats the lookup, and volatile
     * makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetSubscriberParams>? = null

    override fun fromJson(reader: JsonReader): GetSubscriberParams {
        var target_id: String? = null
        // Only a placeholder. If target_type never appears, the mask tells the default-argument
        // constructor to ignore this 0.
        var target_type: Int = 0

        // Each set bit asks for a parameter's default, so starting at -1 means no value has been
        // supplied yet. Bit 1 (value 2) stands for target_type.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    target_id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "target_id",
                            "target_id",
                            reader
                        )
                }

                1 -> {
                    target_type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "target_type",
                            "target_type",
                            reader
                        )
                    // -1 with bit 1 cleared gives -3, which marks target_type as supplied.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // The mask is -3 only when target_type was read, so the plain constructor can take both
        // values directly.
        return if (mask0 == -3) {
            GetSubscriberParams(
                target_id = target_id ?: throw Util.missingProperty(
                    "target_id",
                    "target_id",
                    reader
                ),
                target_type = target_type

            )
        } else {
            // The signature is the two fields, then the int mask, then the marker type, as in the
            // Kotlin default-argument constructor.
            val localConstructor = constructorRef ?: GetSubscriberParams::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The trailing null fills the marker slot. For {"target_id":"a"} the mask stays -1, so
            // the passed 0 is replaced and target_type becomes 1.
            localConstructor.newInstance(
                target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetSubscriberParams?
    ) {
        // Null values must be wrapped with nullSafe(), because this adapter only writes objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("target_id");
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type");
        intAdapter.toJson(writer, value_.target_type)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSubscriberParams)"

}
