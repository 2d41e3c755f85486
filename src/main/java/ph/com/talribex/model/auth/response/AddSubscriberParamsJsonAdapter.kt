/*
 * Converts AddSubscriberParams to and from a JSON object with the keys target_id, target_type and
 * subscriber_info, passing each value to an adapter taken from the Moshi instance. fromJson reads
 * the keys in any order, then calls the primary constructor when target_type was present.
 * Otherwise it calls Kotlin's default-argument constructor, looked up once by reflection and
 * cached in constructorRef, so that target_type becomes 2. toJson always writes all three keys,
 * the default included.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddSubscriberParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddSubscriberParams>() {
  /**
   * The when branches below match positions in this list, so the key order here and the branch
   * numbers must agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_id",
      "target_type", "subscriber_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "target_type")

  private val subscriberInfoAdapter: JsonAdapter<SubscriberInfo> =
      moshi.adapter(SubscriberInfo::class.java, emptySet(), "subscriber_info")

  @Volatile
  private var constructorRef: Constructor<AddSubscriberParams>? = null

  override fun fromJson(reader: JsonReader): AddSubscriberParams {
    reader.beginObject()
    // Placeholder only: if target_type is missing, the synthetic constructor ignores this 0 and
    // uses 2.
    var targetType: Int? = 0
    // Bit 1 (value 2) marks target_type, the second parameter; a set bit means that parameter
    // should take its default.
    var mask0 = -1
    var targetId: String? = null
    var subscriberInfo: SubscriberInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull here, while a key that never appears
          // throws missingProperty after the loop.
          targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
              "target_id", reader)
        }
        1 -> {
          targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // target_type was present, so its default is not used.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subscriberInfo = subscriberInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "subscriber_info", "subscriber_info", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"target_id":"a","target_type":5,"subscriber_info":{…}} clears bit 1, giving -3 and
    // the direct constructor with 5; without target_type, mask0 stays -1 and the object gets 2.
    return if (mask0 == -3) {
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      AddSubscriberParams(
          target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = targetType as Int,
          subscriber_info = subscriberInfo ?: throw Util.missingProperty("subscriber_info",
              "subscriber_info", reader)
      )
    } else {
      // The signature lists the three parameters, then the int mask, then
      // DefaultConstructorMarker, matching the constructor Kotlin generates for default arguments.
      val localConstructorRef = constructorRef
          ?: (AddSubscriberParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, SubscriberInfo::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
              })
      // mask0 tells the constructor which defaults to apply, and the null fills the marker slot.
      localConstructorRef.newInstance(
          targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          targetType,
          subscriberInfo ?: throw Util.missingProperty("subscriber_info", "subscriber_info", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddSubscriberParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("subscriber_info")
    subscriberInfoAdapter.toJson(writer, value_.subscriber_info)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddSubscriberParams)"
}
