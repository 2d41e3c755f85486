/*
 * Reads and writes Result as JSON, sharing one list-of-strings adapter for "redeemed_offers" and
 * "offers". fromJson uses a bitmask to record which keys appeared. If both appeared, the normal
 * constructor builds the object. Otherwise the reflective defaults constructor is used, so any
 * absent field takes its declared default. That constructor is looked up once and cached in a
 * volatile field that concurrent parses share.
 */
package ph.com.talribex.model.priladex

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("redeemed_offers",
      "offers")

  /**
   * One adapter serves both fields because they share the type List<String>?.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "redeemed_offers")

  @Volatile
  private var constructorRef: Constructor<Result>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Result)"

  override fun fromJson(reader: JsonReader): Result {
    var redeemedOffers: List<String>? = null
    var offers: List<String>? = null
    // Bit 0 tracks redeemed_offers and bit 1 tracks offers. A bit that is still set means that
    // field needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          redeemedOffers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          offers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 3.inv() is -4, meaning both bits are cleared. For example, {"offers":[]} alone gives a mask
    // of -1 and -3, which is -3, so it takes the defaults path and redeemed_offers is defaulted.
    return if (mask0 == 3.inv()) {
      Result(
        redeemed_offers = redeemedOffers,
        offers = offers,
      )
    } else {
      // The parameter types must be the two lists, then the Int mask and the marker, in
      // declaration order. Otherwise getDeclaredConstructor throws NoSuchMethodException.
      val constructorRef = this.constructorRef ?:  Result::class.java.getDeclaredConstructor(List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      constructorRef.newInstance(
        /* redeemed_offers = */ redeemedOffers,
        /* offers = */ offers,
        /* mask = */ mask0,
        /* marker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redeemed_offers")
    nullableListOfStringAdapter.toJson(writer, value_.redeemed_offers)
    writer.name("offers")
    nullableListOfStringAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }
}
