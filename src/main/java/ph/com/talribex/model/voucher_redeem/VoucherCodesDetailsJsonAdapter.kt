/*
 * Converts VoucherCodesDetails to and from JSON objects with Moshi, mapping eleven snake_case keys
 * to constructor parameters. fromJson reads keys in any order through a name table whose positions
 * match the when branches, and hands each value to an adapter shared by all fields of that type.
 * It then builds the object with the primary constructor or, when usable is missing, with a
 * defaults constructor found by reflection and cached in constructorRef. toJson writes the same
 * eleven keys in a fixed order with the same adapters.
 */
package ph.com.talribex.model.voucher_redeem

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VoucherCodesDetailsJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<VoucherCodesDetails>() {
  /**
   * Positions in this table are the indexes selectName returns, so its order must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("voucher_code", "voucher_name",
      "voucher_description", "voucher_type", "voucher_set_id", "usability_start_time",
      "usability_end_time", "assignment_timestamp", "usage_timestamp", "usable", "unusable_reason")

  /**
   * One String? adapter serves voucher_code, voucher_type and voucher_set_id.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi
      .adapter(String::class.java, emptySet(), "voucher_code")

  /**
   * Shared by voucher_name and voucher_description; each reads a JSON object whose values are
   * strings.
   */
  private val nullableMapOfStringStringAdapter: com.squareup.moshi.JsonAdapter<Map<String, String>?> = moshi
      .adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
      "voucher_name")

  /**
   * The boxed Long type lets a JSON null become null for the four time fields.
   */
  private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> = moshi
      .adapter(Long::class.javaObjectType, emptySet(), "usability_start_time")

  /**
   * Backs usable, the only field that may not be null.
   */
  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi
      .adapter(Boolean::class.java, emptySet(), "usable")

  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi
      .adapter(Int::class.javaObjectType, emptySet(), "unusable_reason")

  /**
   * The defaults constructor, looked up the first time it is needed; Volatile makes a lookup done
   * on one thread visible to others, and concurrent first calls may each perform it.
   */
  @Volatile
  private var constructorRef: Constructor<VoucherCodesDetails>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VoucherCodesDetails)"

  override fun fromJson(reader: JsonReader): VoucherCodesDetails {
    var voucher_code: String? = null
    var voucher_name: Map<String, String>? = null
    var voucher_description: Map<String, String>? = null
    var voucher_type: String? = null
    var voucher_set_id: String? = null
    var usability_start_time: Long? = null
    var usability_end_time: Long? = null
    var assignment_timestamp: Long? = null
    var usage_timestamp: Long? = null
    // This false is passed only on the defaults path, where the set bit for usable makes the
    // constructor apply its own default instead.
    var usable: Boolean? = false
    var unusable_reason: Int? = null
    // All bits start set; bit 9 (0x200) stands for usable, the only key that clears its bit when
    // read.
    var ul_mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, so the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            voucher_code = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
            voucher_name = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        2 -> {
            voucher_description = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        3 -> {
          voucher_type = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
            voucher_set_id = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          usability_start_time = nullableLongAdapter.fromJson(reader)
        }
        6 -> {
          usability_end_time = nullableLongAdapter.fromJson(reader)
        }
        7 -> {
          assignment_timestamp = nullableLongAdapter.fromJson(reader)
        }
        8 -> {
          usage_timestamp = nullableLongAdapter.fromJson(reader)
        }
        9 -> {
          // A JSON null for usable fails parsing with a JsonDataException naming the key rather
          // than storing null.
          usable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("usable", "usable", reader)
          // Example: -1 and not 0x200 gives 0xfffffdff, the value checked after the loop.
          ul_mask = ul_mask and (0x200.inv())
        }
        10 -> {
          unusable_reason = nullableIntAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: {"voucher_code":"A","usable":true} leaves the mask at 0xfffffdff and takes this
    // branch; leaving out usable keeps it at -1 and takes the reflective one.
    if (ul_mask == 0xfffffdff.toInt()) {
      // All parameters are present, use the primary constructor.
      return VoucherCodesDetails(
          voucher_code,
          voucher_name,
          voucher_description,
          voucher_type,
          voucher_set_id,
          usability_start_time,
          usability_end_time,
          assignment_timestamp,
          usage_timestamp,
          usable!!,
          unusable_reason
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so absent parameters take their defaults.
      val localConstructorRef = constructorRef ?:
          VoucherCodesDetails::class.java.getDeclaredConstructor(String::class.java,
          MutableMap::class.java, MutableMap::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching the lookup lets later objects without usable skip the reflective search.
        this.constructorRef = it
      }
      // Arguments follow the lookup's parameter list: the eleven values, then the mask, then null
      // for the marker slot.
      return localConstructorRef.newInstance(
          voucher_code,
          voucher_name,
          voucher_description,
          voucher_type,
          voucher_set_id,
          usability_start_time,
          usability_end_time,
          assignment_timestamp,
          usage_timestamp,
          usable,
          unusable_reason,
          ul_mask,
          null
      )
    }
  }

  /**
   * Every key is written on each call, null fields included, through the same adapters used for
   * reading.
   */
  override fun toJson(writer: JsonWriter, value_: VoucherCodesDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("voucher_code")
    nullableStringAdapter.toJson(writer, value_.voucher_code)

    writer.name("voucher_name")
    nullableMapOfStringStringAdapter.toJson(writer, value_.voucher_name)

    writer.name("voucher_description")
    nullableMapOfStringStringAdapter.toJson(writer, value_.voucher_description)

    writer.name("voucher_type")
    nullableStringAdapter.toJson(writer, value_.voucher_type)

    writer.name("voucher_set_id")
    nullableStringAdapter.toJson(writer, value_.voucher_set_id)

    writer.name("usability_start_time")
    nullableLongAdapter.toJson(writer, value_.usability_start_time)

    writer.name("usability_end_time")
    nullableLongAdapter.toJson(writer, value_.usability_end_time)

    writer.name("assignment_timestamp")
    nullableLongAdapter.toJson(writer, value_.assignment_timestamp)

    writer.name("usage_timestamp")
    nullableLongAdapter.toJson(writer, value_.usage_timestamp)

    writer.name("usable")
    // usable is a plain Boolean, so it is always written as true or false.
    booleanAdapter.toJson(writer, value_.usable)

    writer.name("unusable_reason")
    nullableIntAdapter.toJson(writer, value_.unusable_reason)

    writer.endObject()
  }
}
