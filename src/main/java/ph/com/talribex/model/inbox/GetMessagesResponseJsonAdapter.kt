/*
 * Converts GetMessagesResponse to and from JSON. Six of its fields are nullable and are simply
 * assigned whatever the matching adapter returns, so an absent key and an explicit null both give
 * null. is_read is the only field with a default. Reading it clears bit 6 of a mask. That mask
 * picks either the direct constructor or the cached, reflectively found default-argument
 * constructor. Unknown keys are skipped. toJson writes all seven keys in declaration order.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class GetMessagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetMessagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_on_client", "message",
      "misc", "insert_timestamp", "message_id", "caller_message_id", "is_read")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so a JSON null can come back as null.
   * booleanAdapter, built from the primitive class, rejects null instead.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "display_on_client")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableMessageMiscAdapter: JsonAdapter<MessageMisc?> =
      moshi.adapter(MessageMisc::class.java, emptySet(), "misc")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "insert_timestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is_read")

  @Volatile
  private var constructorRef: Constructor<GetMessagesResponse>? = null

  override fun fromJson(reader: JsonReader): GetMessagesResponse {
    var display_on_client: Boolean? = null
    var message: String? = null
    var misc: MessageMisc? = null
    var insert_timestamp: Long? = null
    var message_id: String? = null
    var caller_message_id: String? = null
    // The placeholder false matches the declared default, but the mask, not this value, decides
    // whether the default is used.
    var is_read: Boolean? = false
    // Only bit 6 is tracked, because is_read is the seventh parameter. -1 and ~0x40 = -65, the
    // value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The three string fields below share one nullable adapter. The when branch index, not the
        // adapter, decides which field receives the value.
        0 -> display_on_client = nullableBooleanAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> misc = nullableMessageMiscAdapter.fromJson(reader)
        3 -> insert_timestamp = nullableLongAdapter.fromJson(reader)
        4 -> message_id = nullableStringAdapter.fromJson(reader)
        5 -> caller_message_id = nullableStringAdapter.fromJson(reader)
        6 -> {
          // is_read may be omitted but not set to null. A JSON null for it throws unexpectedNull
          // instead of falling back to false.
          is_read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_read", "is_read",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was present, so the primary constructor can be used directly
    if (mask0 == -65) {
      return GetMessagesResponse(
          display_on_client = display_on_client,
          message = message,
          misc = misc,
          insert_timestamp = insert_timestamp,
          message_id = message_id,
          caller_message_id = caller_message_id,
          is_read = is_read as Boolean
      )
    } else {
      // The signature lists the seven property types, then the Int mask and the marker type. It
      // must match the synthetic constructor Kotlin generates, or getDeclaredConstructor throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetMessagesResponse> = this.constructorRef ?:
          GetMessagesResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, MessageMisc::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: a payload without is_read leaves mask0 at -1. Bit 6 is still set, so the
      // constructor substitutes false. The bits for the other six parameters are set too, but
      // those parameters have no defaults, so the values passed are used as given.
      return localConstructor.newInstance(
          display_on_client,
          message,
          misc,
          insert_timestamp,
          message_id,
          caller_message_id,
          is_read,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetMessagesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields are passed to their nullable adapters unchanged. Whether a null is actually
    // emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("display_on_client")
    nullableBooleanAdapter.toJson(writer, value_.display_on_client)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("misc")
    nullableMessageMiscAdapter.toJson(writer, value_.misc)
    writer.name("insert_timestamp")
    nullableLongAdapter.toJson(writer, value_.insert_timestamp)
    writer.name("message_id")
    nullableStringAdapter.toJson(writer, value_.message_id)
    writer.name("caller_message_id")
    nullableStringAdapter.toJson(writer, value_.caller_message_id)
    writer.name("is_read")
    booleanAdapter.toJson(writer, value_.is_read)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("GetMessagesResponse")
        append(')')
      }
}
