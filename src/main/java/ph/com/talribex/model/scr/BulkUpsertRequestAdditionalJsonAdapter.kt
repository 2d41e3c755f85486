/*
 * Converts BulkUpsertRequestAdditional to and from a JSON object with the keys communications and
 * data_sharing. fromJson accepts the keys in any order and skips unknown ones. It records which
 * keys arrived in a bit mask, then builds the object through either the plain constructor or a
 * reflective one that applies defaults. toJson always writes both keys.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BulkUpsertRequestAdditionalJsonAdapter(moshi: Moshi) :
    JsonAdapter<BulkUpsertRequestAdditional>() {
  /**
   * The position of each name here is the index selectName returns: 0 for communications and 1 for
   * data_sharing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("communications", "data_sharing")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "communications")

  @Volatile
  private var constructorRef: Constructor<BulkUpsertRequestAdditional>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BulkUpsertRequestAdditional)"

  override fun fromJson(reader: JsonReader): BulkUpsertRequestAdditional {
    var communications: Boolean? = false
    var data_sharing: Boolean? = false
    reader.beginObject()
    // All bits set means every defaulted parameter is still missing; reading a key clears only
    // that key's bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          communications = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("communications", "communications", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data_sharing = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_sharing", "data_sharing", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffc only when bits 0 and 1 were both cleared, so both values were
    // read and no default is needed.
    return if (mask0 == 0xfffffffc.toInt()) {
      BulkUpsertRequestAdditional(communications!!,
          data_sharing!!)
    } else {
      // If a key was missing, this constructor fills in the default for each bit still set. With
      // only communications read, mask0 is 0xfffffffe, bit 1 stays set, and data_sharing becomes
      // false. The lookup is cached in the volatile field.
      val localConstructor = constructorRef ?:
          BulkUpsertRequestAdditional::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          communications,
          data_sharing,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestAdditional?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("communications")
    booleanAdapter.toJson(writer, value_.communications)
    writer.name("data_sharing")
    booleanAdapter.toJson(writer, value_.data_sharing)
    writer.endObject()
  }
}
