/*
 * Converts Maintenance to and from a JSON object with the keys enabled, app, activation, shop and
 * dac. One nullable MaintenanceItem adapter from Moshi reads and writes all four nested objects.
 * Only enabled has a default, so only it gets a mask bit. The result comes from the plain
 * constructor when enabled was read, and otherwise from a reflective defaults constructor cached
 * in constructorRef.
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
public class MaintenanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Maintenance>() {
  /**
   * These positions are the selectName results used below: enabled 0, app 1, activation 2, shop 3,
   * dac 4. Unknown keys give -1 and are skipped together with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "app", "activation",
      "shop", "dac")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  /**
   * This adapter is reused for all four item fields, although it is looked up under the app name.
   */
  private val nullableMaintenanceItemAdapter: JsonAdapter<MaintenanceItem?> =
      moshi.adapter(MaintenanceItem::class.java, emptySet(), "app")

  @Volatile
  private var constructorRef: Constructor<Maintenance>? = null

  public override fun fromJson(reader: JsonReader): Maintenance {
    var enabled: Boolean? = false
    var app: MaintenanceItem? = null
    var activation: MaintenanceItem? = null
    var shop: MaintenanceItem? = null
    var dac: MaintenanceItem? = null
    // Bit 0 tracks enabled only. The item fields need no bit because null is already their value
    // when a key is absent.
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
          // A JSON null here throws instead of falling back to false.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 1.inv()
        }
        1 -> app = nullableMaintenanceItemAdapter.fromJson(reader)
        2 -> activation = nullableMaintenanceItemAdapter.fromJson(reader)
        3 -> shop = nullableMaintenanceItemAdapter.fromJson(reader)
        4 -> dac = nullableMaintenanceItemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"enabled":true} clears bit 0, so mask0 becomes -2 and the direct call runs. An
    // object holding only "app" leaves mask0 at -1, so the defaults path runs and enabled ends up
    // false.
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Maintenance(
          enabled = enabled!!,
          app = app,
          activation = activation,
          shop = shop,
          dac = dac
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Maintenance> = this.constructorRef ?:
          Maintenance::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          MaintenanceItem::class.java, MaintenanceItem::class.java, MaintenanceItem::class.java,
          MaintenanceItem::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments match the looked-up signature: the five fields, then the mask, then null for
      // the marker parameter.
      localConstructor.newInstance(
          enabled,
          app,
          activation,
          shop,
          dac,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Maintenance?) {
    // A null Maintenance cannot be written directly. The message points to nullSafe, which wraps
    // this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("app")
    nullableMaintenanceItemAdapter.toJson(writer, value_.app)
    writer.name("activation")
    nullableMaintenanceItemAdapter.toJson(writer, value_.activation)
    writer.name("shop")
    nullableMaintenanceItemAdapter.toJson(writer, value_.shop)
    writer.name("dac")
    nullableMaintenanceItemAdapter.toJson(writer, value_.dac)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Maintenance").append(')') }
}
