/*
 * Reads and writes CheckRewardEligibleResponse as JSON with Moshi, handing the nested "result"
 * object to Moshi's adapter for Result. fromJson uses a bitmask to note whether "result" appeared.
 * If the key is absent, the object is built through the defaults constructor so the declared
 * default applies. That constructor is looked up by reflection once and then kept in a volatile
 * field.
 */
package ph.com.talribex.model.priladex

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckRewardEligibleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckRewardEligibleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(Result::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<CheckRewardEligibleResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CheckRewardEligibleResponse)"

  override fun fromJson(reader: JsonReader): CheckRewardEligibleResponse {
    var result: Result? = null
    // All bits set means every parameter still needs its default. Bit 0 is cleared once "result"
    // is read, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableResultAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 1.inv() is -2, meaning the key was seen, so the plain constructor is enough. For example, {}
    // leaves the mask at -1 and takes the defaults path.
    return if (mask0 == 1.inv()) {
      CheckRewardEligibleResponse(
        result = result,
      )
    } else {
      // The constructor takes the Result, an Int mask and the marker, and applies defaults for
      // each set bit. After the first lookup it is reused, and a race only repeats the reflection.
      val constructorRef = this.constructorRef ?:  CheckRewardEligibleResponse::class.java.getDeclaredConstructor(Result::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      constructorRef.newInstance(
        /* result = */ result,
        /* mask = */ mask0,
        /* marker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckRewardEligibleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
