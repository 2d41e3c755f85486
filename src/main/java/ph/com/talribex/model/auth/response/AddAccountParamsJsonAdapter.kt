/*
 * Converts AddAccountParams to and from a JSON object with the keys target_id, target_type and
 * accountProperties, passing each value to an adapter taken from the Moshi instance at
 * construction. fromJson reads the keys in any order, then builds the object through the primary
 * constructor, or, when target_type was absent, through Kotlin's default-argument constructor
 * found by reflection and cached in constructorRef. toJson always writes all three keys in a fixed
 * order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddAccountParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddAccountParams>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0, 1 and 2 depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_id",
      "target_type", "accountProperties")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "target_type")

  private val accountPropertiesAdapter: JsonAdapter<AccountProperties> =
      moshi.adapter(AccountProperties::class.java, emptySet(), "accountProperties")

  @Volatile
  private var constructorRef: Constructor<AddAccountParams>? = null

  override fun fromJson(reader: JsonReader): AddAccountParams {
    reader.beginObject()
    // Placeholder only: if target_type never appears, this 0 is passed in, but the constructor's
    // default replaces it.
    var targetType: Int? = 0
    // Bit 1 (value 2) stands for target_type, the second constructor parameter; a set bit means
    // that parameter takes its default.
    var mask0 = -1
    var targetId: String? = null
    var accountProperties: AccountProperties? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null fails here with unexpectedNull, while a key
          // that is absent fails later with missingProperty.
          targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
              "target_id", reader)
        }
        1 -> {
          targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // target_type was present, so its default is not used.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          accountProperties = accountPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "accountProperties", "accountProperties", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when target_type was read, -1 and not 2 gives -3, so every value is known and the
    // primary constructor runs; otherwise mask0 stays -1 and the default path is taken.
    return if (mask0 == -3) {
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      AddAccountParams(
          target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = targetType as Int,
          accountProperties = accountProperties ?: throw Util.missingProperty("accountProperties",
              "accountProperties", reader)
      )
    } else {
      // The signature lists the three parameters, then the int mask, then the
      // DefaultConstructorMarker, which is how Kotlin compiles constructors with default
      // arguments.
      val localConstructorRef = constructorRef
          ?: (AddAccountParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, AccountProperties::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
              })
      // The trailing null fills the marker slot, and mask0 tells the constructor which parameters
      // take their default.
      localConstructorRef.newInstance(
          targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          targetType,
          accountProperties ?: throw Util.missingProperty("accountProperties", "accountProperties", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddAccountParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("accountProperties")
    accountPropertiesAdapter.toJson(writer, value_.accountProperties)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddAccountParams)"
}
