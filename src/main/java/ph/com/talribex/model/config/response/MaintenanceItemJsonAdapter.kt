/*
 * Converts MaintenanceItem to and from a JSON object with the keys enabled and end_time. Reading
 * collects values into locals and tracks in a bit mask whether enabled was present. It then builds
 * the item either by the plain constructor or by a reflective defaults constructor, which is
 * cached in constructorRef after the first lookup. Writing names both keys in a fixed order.
 */
package ph.com.talribex.model.config.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class MaintenanceItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MaintenanceItem>() {
  /**
   * selectName returns the position in this list: 0 for enabled, 1 for end_time, and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "end_time")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "end_time")

  @Volatile
  private var constructorRef: Constructor<MaintenanceItem>? = null

  public override fun fromJson(reader: JsonReader): MaintenanceItem {
    var enabled: Boolean? = false
    var end_time: Long? = null
    // Starting at -1 sets every bit; bit 0 stays set for as long as enabled has not been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for enabled is rejected rather than replaced by the default.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // end_time takes no mask bit because it has no default, so an absent key and a JSON null
          // both leave it null.
          end_time = nullableLongAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: once enabled is read, -1 and the inverse of 1 gives 0xFFFFFFFE (-2), so the direct
    // call runs. Without enabled, mask0 stays -1, and bit 0 makes the defaults constructor use
    // false.
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MaintenanceItem(
          enabled = enabled!!,
          end_time = end_time
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MaintenanceItem> = this.constructorRef ?:
          MaintenanceItem::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the fields, then the mask, then null for the
      // marker parameter.
      localConstructor.newInstance(
          enabled,
          end_time,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MaintenanceItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("end_time")
    nullableLongAdapter.toJson(writer, value_.end_time)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MaintenanceItem").append(')') }
}
