/*
 * Converts UpdateNotificationInfoParams to and from a JSON object with six snake_case keys, using
 * Moshi. fromJson reads keys in any order into locals and records in mask0 which defaulted fields
 * appeared. It then builds the object directly when all of them appeared, or otherwise through the
 * synthetic defaults constructor, which it looks up reflectively once and caches in
 * constructorRef. toJson writes all six keys in a fixed order.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateNotificationInfoParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateNotificationInfoParams>() {

    /**
     * Index order here drives the when branches in fromJson: target_id is 0 and application_id is
     * 5, and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
            "notification_identifier", "notification_identifier_type", "push_token",
            "application_id")

    /**
     * Shared by the three required string fields; a JSON null for any of them throws
     * unexpectedNull instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "target_type")

    /**
     * Used for push_token and application_id, the only fields that accept an explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "push_token")

    @Volatile
    private var constructorRef: Constructor<UpdateNotificationInfoParams>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("UpdateNotificationInfoParams").append(')') }

    override fun fromJson(reader: JsonReader): UpdateNotificationInfoParams {
        var targetId: String? = null
        // Starts at 0 rather than null so that a primitive int can be passed to the defaults
        // constructor when the key is absent; the constructor then ignores it because bit 1 of
        // mask0 is still set.
        var targetType: Int? = 0
        var notificationIdentifier: String? = null
        var notificationIdentifierType: String? = null
        var pushToken: String? = null
        var applicationId: String? = null
        // All bits start set, meaning "use default"; reading a defaulted field clears its bit,
        // whose position is the parameter index (target_type 1, push_token 4, application_id 5).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    targetId = stringAdapter.fromJson(reader)
                    if (targetId == null) {
                        // A present-but-null value fails here, while an absent key fails later
                        // with missingProperty; if a key repeats, the later value overwrites the
                        // earlier one.
                        throw Util.unexpectedNull("target_id", "target_id", reader)
                    }
                }
                1 -> {
                    targetType = intAdapter.fromJson(reader)
                    if (targetType == null) {
                        throw Util.unexpectedNull("target_type", "target_type", reader)
                    }

                    // 0xfffffffd clears bit 1, marking target_type as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notificationIdentifier = stringAdapter.fromJson(reader)
                    if (notificationIdentifier == null) {
                        throw Util.unexpectedNull("notification_identifier",
                            "notification_identifier", reader)
                    }
                }
                3 -> {
                    notificationIdentifierType = stringAdapter.fromJson(reader)
                    if (notificationIdentifierType == null) {
                        throw Util.unexpectedNull("notification_identifier_type",
                            "notification_identifier_type", reader)
                    }
                }
                4 -> {
                    pushToken = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 even when the value is JSON null, so an explicit null overrides
                    // the constructor default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    applicationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffcd is -1 with bits 1, 4 and 5 cleared. For example, a JSON object lacking only
        // application_id leaves mask0 at 0xffffffef, which takes the reflective branch so that
        // default applies.
        if (mask0 == 0xffffffcd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (targetId == null) {
                throw Util.missingProperty("target_id", "target_id", reader)
            }
            // Cannot be null: it starts at 0 and any JSON null read into it throws above.
            val result = targetType!!
            if (notificationIdentifier == null) {
                throw Util.missingProperty("notification_identifier", "notification_identifier",
                    reader)
            }
            if (notificationIdentifierType == null) {
                throw Util.missingProperty("notification_identifier_type",
                    "notification_identifier_type", reader)
            }
            @Suppress("UNCHECKED_CAST")
            return UpdateNotificationInfoParams(
                    target_id = targetId,
                    target_type = result,
                    notification_identifier = notificationIdentifier,
                    notification_identifier_type = notificationIdentifierType,
                    push_token = pushToken,
                    application_id = applicationId)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantLambdaArrow")
            val constructor: Constructor<UpdateNotificationInfoParams> =
                this.constructorRef ?: UpdateNotificationInfoParams::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: six field values, then mask0, then null
            // for the DEFAULT_CONSTRUCTOR_MARKER slot. Missing required strings still throw before
            // the call.
            return constructor.newInstance(
                            if (targetId == null) {
                                throw Util.missingProperty("target_id", "target_id", reader)
                            }
                            else {
                                targetId
                            },
                            targetType,
                            if (notificationIdentifier == null) {
                                throw Util.missingProperty("notification_identifier",
                                    "notification_identifier", reader)
                            }
                            else {
                                notificationIdentifier
                            },
                            if (notificationIdentifierType == null) {
                                throw Util.missingProperty("notification_identifier_type",
                                    "notification_identifier_type", reader)
                            }
                            else {
                                notificationIdentifierType
                            },
                            pushToken,
                            applicationId,
                            mask0,
                            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateNotificationInfoParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("notification_identifier")
        stringAdapter.toJson(writer, value_.notification_identifier)
        writer.name("notification_identifier_type")
        stringAdapter.toJson(writer, value_.notification_identifier_type)
        writer.name("push_token")
        // Passes a null push_token on to the writer, whose serializeNulls setting decides whether
        // the key appears.
        nullableStringAdapter.toJson(writer, value_.push_token)
        writer.name("application_id")
        nullableStringAdapter.toJson(writer, value_.application_id)
        writer.endObject()
    }
}
