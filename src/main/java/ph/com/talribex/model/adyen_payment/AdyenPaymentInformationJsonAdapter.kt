/*
 * Converts AdyenPaymentInformation to and from a JSON object with five named fields using Moshi.
 * Reading walks the object once. It stores each known value and clears a mask bit for each of the
 * three properties that have constructor defaults. When all three were read, it calls the primary
 * constructor; otherwise it calls the Kotlin default-argument constructor, found by reflection and
 * cached. Writing emits all five names in a fixed order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdyenPaymentInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdyenPaymentInformation>() {
  /**
   * The position of each name here is the index selectName returns and the when branches below
   * match, so reordering names needs matching branch changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform",
      "responseUrl",
      "entityType",
      "shopperLocale",
      "browserInformation")

  /**
   * This one String adapter serves platform, responseUrl and shopperLocale.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entityType")

  private val browserInformationAdapter: JsonAdapter<BrowserInformation> =
      moshi.adapter(BrowserInformation::class.java, emptySet(), "browserInformation")

  /**
   * Caches the default-argument constructor after the first lookup. Volatile makes a value stored
   * by one thread visible to others, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdyenPaymentInformation>? = null

  /**
   * A capacity of 45 is the exact length of GeneratedJsonAdapter(AdyenPaymentInformation).
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AdyenPaymentInformation").append(')') }

  override fun fromJson(reader: JsonReader): AdyenPaymentInformation {
    reader.beginObject()
    // Each cleared bit marks a defaulted property that was read; set bits use the constructor default.
    var mask0 = -1
    var platform: String? = null
    var responseUrl: String? = null
    var entityType: String? = null
    var shopperLocale: String? = null
    var browserInformation: BrowserInformation? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws a JsonDataException here instead
          // of reaching the constructor.
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 1.inv()
        }
        // responseUrl clears no mask bit: it has no default, so its absence is reported by
        // missingProperty when the object is built.
        1 -> responseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseUrl",
            "responseUrl", reader)
        2 -> entityType = nullableStringAdapter.fromJson(reader)
        3 -> {
          shopperLocale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopperLocale",
              "shopperLocale", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          browserInformation = browserInformationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("browserInformation", "browserInformation", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // -26 is -1 with bits 1, 8 and 16 cleared (platform, shopperLocale, browserInformation), since
    // -1 - 25 = -26. So every defaulted property was read and the casts below cannot fail.
    if (mask0 == -26) {
      return AdyenPaymentInformation(
          platform = platform as String,
          responseUrl = responseUrl ?: throw Util.missingProperty("responseUrl", "responseUrl",
              reader),
          entityType = entityType,
          shopperLocale = shopperLocale as String,
          browserInformation = browserInformation as BrowserInformation
      )
    }
    // Example: if platform and shopperLocale were read but browserInformation was absent, mask0 is
    // -10 with bit 16 still set. The synthetic constructor, which takes the five values, the mask
    // and a marker, then fills browserInformation from its default.
    val localConstructor: Constructor<AdyenPaymentInformation> = this.constructorRef
        ?: AdyenPaymentInformation::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            BrowserInformation::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        platform,
        responseUrl ?: throw Util.missingProperty("responseUrl", "responseUrl", reader),
        entityType,
        shopperLocale,
        browserInformation,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AdyenPaymentInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("responseUrl")
    stringAdapter.toJson(writer, value.responseUrl)
    writer.name("entityType")
    // entityType goes through the nullable adapter, so a null value is handed to the writer
    // instead of failing.
    nullableStringAdapter.toJson(writer, value.entityType)
    writer.name("shopperLocale")
    stringAdapter.toJson(writer, value.shopperLocale)
    writer.name("browserInformation")
    browserInformationAdapter.toJson(writer, value.browserInformation)
    writer.endObject()
  }
}
