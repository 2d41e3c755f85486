/*
 * Reads and writes GetReferralHistoryParams as a JSON object with the keys target_id and
 * target_type. fromJson needs target_id: a null value throws unexpectedNull, and an absent key
 * throws missingProperty. An absent target_type is left to the class default of 2. To do this, the
 * adapter calls the Kotlin defaults constructor through reflection, caching the constructor the
 * first time it is found.
 */
package ph.com.talribex.model.referral.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetReferralHistoryParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetReferralHistoryParams>() {
  @Volatile
  private var constructorRef: Constructor<GetReferralHistoryParams>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "target_type")

  override fun fromJson(reader: JsonReader): GetReferralHistoryParams {
    var target_id_: String? = null
    // The 0 is only passed when the key is absent, and in that case mask bit 1 replaces it with
    // the default 2.
    var target_type: Int? = 0

    // All bits start set; reading target_type clears bit 1, the only parameter here with a
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          target_id_ = stringAdapter.fromJson(reader)
          // A JSON null is rejected for this non-null property even though the key was present.
          if (target_id_ == null) {
            throw Util.unexpectedNull("target_id", "target_id", reader)
          }
        }
        1 -> {
          target_type = intAdapter.fromJson(reader)
          if (target_type == null) {
            throw Util.unexpectedNull("target_type",
                "target_type", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // 0xfffffffd means only bit 1 was cleared, so target_type came from the JSON and the plain
    // constructor can be used.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetReferralHistoryParams(
          target_id = target_id_ ?: throw Util.missingProperty("target_id", "target_id",
              reader),
          target_type = target_type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetReferralHistoryParams> = this.constructorRef ?:
      GetReferralHistoryParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A missing target_id is still checked here, so an object such as {"target_type":3} fails
      // with missingProperty.
      return localConstructor.newInstance(
          target_id_ ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetReferralHistoryParams?) {
    // Writing needs a non-null object and always emits both keys.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetReferralHistoryParams").append(')')
  }
}
