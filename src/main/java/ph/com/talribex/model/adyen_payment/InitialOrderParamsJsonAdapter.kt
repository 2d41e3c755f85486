/*
 * Converts InitialOrderParams to and from JSON using Moshi child adapters for strings, ints and a
 * string-to-int map. fromJson matches each key against a fixed name table and skips unknown keys.
 * It collects values into nullable locals and fails on any required field that is null or missing.
 * When "unit" is present it calls the primary constructor. Otherwise it calls a synthetic
 * constructor, looked up by reflection and cached, with a bit mask. toJson writes all sixteen
 * properties in one fixed order.
 */
package ph.com.talribex.model.adyen_payment

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InitialOrderParamsJsonAdapter(moshi: Moshi) : JsonAdapter<InitialOrderParams>() {
  /**
   * The position of each name is the index selectName returns in fromJson, from "email" at 0 to
   * "referral_code" at 15, so any reordering here must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "paymentType", "orders",
      "unit", "totalPrice", "province", "city", "barangay", "barangay_code", "village",
      "unitInCity", "street", "firstName", "lastName", "phoneNumber", "referral_code")

  /**
   * One non-null String adapter serves every required string property, for both reading and
   * writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "paymentType")

  /**
   * Built with Integer as the value type so the map values are boxed Ints, matching Map<String,
   * Int>.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Integer::class.java), emptySet(), "orders")

  /**
   * Used only for village, unitInCity and referral_code, the three properties that accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "village")

  /**
   * Filled on first use of the default-filling path and reused after that; concurrent first calls
   * may each do the lookup, and whichever result is written last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<InitialOrderParams>? = null
  public override fun fromJson(reader: JsonReader): InitialOrderParams {
    // Bit 3 is cleared once "unit" has been read; otherwise its default value is used
    var mask = -1
    // Every local starts as null, so after the loop a null means the key was absent or, for the
    // three nullable fields, explicitly null.
    var email: String? = null
    var paymentType: Int? = null
    var orders: Map<String, Int>? = null
    var unit: String? = null
    var totalPrice: String? = null
    var province: String? = null
    var city: String? = null
    var barangay: String? = null
    var barangay_code: String? = null
    var village: String? = null
    var unitInCity: String? = null
    var street: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var referral_code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName gives -1 for names not in options, so both the name and its value are
          // skipped and extra keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails at once with unexpectedNull; a key that
        // never appears is caught after the loop with missingProperty.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
          "email", reader)
        1 -> paymentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
            "paymentType", reader)
        2 -> orders = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders",
            "orders", reader)
        3 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
              reader)
          // 0xfffffff7 is -9, which has every bit set except bit 3 (value 8).
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> totalPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice",
            "totalPrice", reader)
        5 -> province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("province",
            "province", reader)
        6 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        7 -> barangay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barangay",
            "barangay", reader)
        8 -> barangay_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barangay_code",
            "barangay_code", reader)
        // There is no presence check for nullable fields, so an absent key and an explicit null
        // both leave null.
        9 -> village = nullableStringAdapter.fromJson(reader)
        10 -> unitInCity = nullableStringAdapter.fromJson(reader)
        11 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
            "street", reader)
        12 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        13 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        14 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        15 -> referral_code = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every defaulted property was present: use the primary constructor
    if (mask == 0xfffffff7.toInt()) {
      // Required fields that never appeared fail here; the bare elvis expressions also smart-cast
      // the locals to non-null for the constructor call below.
      email ?: throw Util.missingProperty("email", "email", reader)
      paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader)
      orders ?: throw Util.missingProperty("orders", "orders", reader)
      // The mask test above proves "unit" was read, and reading it would have thrown on null, so
      // this cast always succeeds.
      unit as String
      totalPrice ?: throw Util.missingProperty("totalPrice", "totalPrice", reader)
      province ?: throw Util.missingProperty("province", "province", reader)
      city ?: throw Util.missingProperty("city", "city", reader)
      barangay ?: throw Util.missingProperty("barangay", "barangay", reader)
      barangay_code ?: throw Util.missingProperty("barangay_code", "barangay_code", reader)
      street ?: throw Util.missingProperty("street", "street", reader)
      firstName ?: throw Util.missingProperty("firstName", "firstName", reader)
      lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
      phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
      return InitialOrderParams(
        email = email,
        paymentType = paymentType,
        orders = orders,
        unit = unit,
        totalPrice = totalPrice,
        province = province,
        city = city,
        barangay = barangay,
        barangay_code = barangay_code,
        village = village,
        unitInCity = unitInCity,
        street = street,
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        referral_code = referral_code
      )
    }
    // Otherwise go through the synthetic constructor that fills in default values
    val localConstructorRef = this.constructorRef ?: InitialOrderParams::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        MutableMap::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the parameter types passed to getDeclaredConstructor, then the mask, then
    // null for the marker. For example, JSON without "unit" leaves mask at -1 with bit 3 set, so
    // unit is passed as null and that bit selects its default value.
    return localConstructorRef.newInstance(email ?: throw Util.missingProperty("email",
        "email", reader), paymentType ?: throw Util.missingProperty("paymentType",
        "paymentType", reader), orders ?: throw Util.missingProperty("orders", "orders",
        reader), unit, totalPrice ?: throw Util.missingProperty("totalPrice", "totalPrice",
        reader), province ?: throw Util.missingProperty("province", "province", reader),
        city ?: throw Util.missingProperty("city", "city", reader), barangay ?:
        throw Util.missingProperty("barangay", "barangay", reader), barangay_code ?:
        throw Util.missingProperty("barangay_code", "barangay_code", reader), village,
        unitInCity, street ?: throw Util.missingProperty("street", "street", reader), firstName ?:
        throw Util.missingProperty("firstName", "firstName", reader), lastName ?:
        throw Util.missingProperty("lastName", "lastName", reader), phoneNumber ?:
        throw Util.missingProperty("phoneNumber", "phoneNumber", reader), referral_code, mask,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: InitialOrderParams?) {
    // A null value is rejected, so callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as the options table, and every key is written,
    // including "unit" whether or not it came from a default.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("paymentType")
    intAdapter.toJson(writer, value.paymentType)
    writer.name("orders")
    mapOfStringIntAdapter.toJson(writer, value.orders)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("totalPrice")
    stringAdapter.toJson(writer, value.totalPrice)
    writer.name("province")
    stringAdapter.toJson(writer, value.province)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("barangay")
    stringAdapter.toJson(writer, value.barangay)
    writer.name("barangay_code")
    stringAdapter.toJson(writer, value.barangay_code)
    writer.name("village")
    // The three nullable properties go through nullableStringAdapter, which accepts a null value
    // where stringAdapter would not.
    nullableStringAdapter.toJson(writer, value.village)
    writer.name("unitInCity")
    nullableStringAdapter.toJson(writer, value.unitInCity)
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("referral_code")
    nullableStringAdapter.toJson(writer, value.referral_code)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(InitialOrderParams)"
}
