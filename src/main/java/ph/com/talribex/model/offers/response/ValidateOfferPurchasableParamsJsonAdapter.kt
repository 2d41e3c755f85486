/*
 * Converts ValidateOfferPurchasableParams to and from JSON, rejects null values, and requires
 * target_id and purchasing_offers. fromJson records in mask0 whether target_type appeared. If it
 * did, the data class constructor is called directly; otherwise a reflective constructor that
 * takes the mask fills in the declared default. That constructor is looked up once and kept in
 * constructorRef for later calls.
 */
package ph.com.talribex.model.offers.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ValidateOfferPurchasableParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateOfferPurchasableParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
      "purchasing_offers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "target_type")

  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.javaObjectType, String::class.java,
      Int::class.javaObjectType), emptySet(), "purchasing_offers")

  /**
   * Volatile so that a constructor stored by one thread is seen by others; two threads may both
   * look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ValidateOfferPurchasableParams>? = null

  public override fun fromJson(reader: JsonReader): ValidateOfferPurchasableParams {
    var target_id: String? = null
    // 0 is only a placeholder for the primitive slot; when the key is absent, the class default
    // replaces it.
    var target_type: Int? = 0
    var purchasing_offers: Map<String, Int>? = null
    // All bits start set. Bit 1 stands for target_type and is cleared once that key is read, while
    // every other bit stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          target_id = stringAdapter.fromJson(reader)
          if (target_id == null) {
            throw Util.unexpectedNull("target_id", "target_id", reader)
          }
        }
        1 -> {
          target_type = intAdapter.fromJson(reader)
          if (target_type == null) {
            throw Util.unexpectedNull("target_type", "target_type", reader)
          }
          // -1 and 0xfffffffd clears only bit 1 (value 2), which leaves mask0 equal to 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          purchasing_offers = mapOfStringIntAdapter.fromJson(reader)
          if (purchasing_offers == null) {
            throw Util.unexpectedNull("purchasing_offers", "purchasing_offers", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"target_id":"a","purchasing_offers":{}} never clears bit 1, so mask0 stays -1 and
    // the reflective path runs with the placeholder 0 replaced by 101.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (target_id == null) {
        throw Util.missingProperty("target_id", "target_id", reader)
      }
      return ValidateOfferPurchasableParams(
          target_id = target_id,
          target_type = target_type!!,
          purchasing_offers = purchasing_offers ?:
              throw Util.missingProperty("purchasing_offers", "purchasing_offers", reader)
      )
    }
    // There was a parameter with a default that's missing, use the synthetic
    // constructor to set defaults
    val localConstructor: Constructor<ValidateOfferPurchasableParams> = this.constructorRef ?:
        ValidateOfferPurchasableParams::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The required fields are still checked on this path, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(target_id ?: throw Util.missingProperty("target_id",
        "target_id", reader), target_type, purchasing_offers ?:
        throw Util.missingProperty("purchasing_offers", "purchasing_offers", reader), mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateOfferPurchasableParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    // target_type is always written, even when it holds the default.
    intAdapter.toJson(writer, value_.target_type)
    writer.name("purchasing_offers")
    mapOfStringIntAdapter.toJson(writer, value_.purchasing_offers)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ValidateOfferPurchasableParams").append(')') }
}
