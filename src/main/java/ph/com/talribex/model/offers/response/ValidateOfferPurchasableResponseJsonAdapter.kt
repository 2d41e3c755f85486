/*
 * Converts ValidateOfferPurchasableResponse to and from a JSON object with the keys code,
 * is_valid, invalid_entity and invalid_type through Moshi. fromJson matches each key against
 * options by index, hands each value to the adapter for its type, and keeps a bitmask of which
 * defaulted fields were present. When both defaulted fields were seen, it calls the normal
 * constructor. Otherwise it looks up the defaults constructor by reflection once and caches it.
 * toJson writes all four keys in a fixed order.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidateOfferPurchasableResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidateOfferPurchasableResponse>() {

    /**
     * Filled lazily in fromJson and marked volatile so a lookup made on one thread is visible to
     * others; concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ValidateOfferPurchasableResponse>? = null

    /**
     * The order of names here fixes the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "is_valid", "invalid_entity", "invalid_type")

    /**
     * Shared by code and invalid_type, which have no mask bit, so a missing one simply stays null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "is_valid")

    private val nullableInvalidEntityAdapter: JsonAdapter<InvalidEntity?> =
        moshi.adapter(InvalidEntity::class.java, emptySet(), "invalid_entity")

    override fun fromJson(reader: JsonReader): ValidateOfferPurchasableResponse {
        var code: Int? = null
        var isValid: Boolean? = false
        var invalidEntity: InvalidEntity? = null
        var invalidType: Int? = null
        // Bits of fields with defaults are cleared once the field has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both the name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> {
                    isValid = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_valid", "is_valid", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    invalidEntity = nullableInvalidEntityAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> invalidType = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Clearing bits 1 (value 2) and 2 (value 4) from -1 gives -7, meaning is_valid and
        // invalid_entity were both read and no default is needed.
        if (mask == -7) {
            return ValidateOfferPurchasableResponse(
                code = code,
                is_valid = isValid!!,
                invalid_entity = invalidEntity,
                invalid_type = invalidType
            )
        }
        // Missing fields take their defaults through the synthetic defaults constructor
        val localConstructor = constructorRef ?: ValidateOfferPurchasableResponse::class.java
            .getDeclaredConstructor(
                Int::class.javaObjectType, Boolean::class.javaPrimitiveType, InvalidEntity::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Mask bits that are still set tell the constructor which parameters take their defaults;
        // for example, if only invalid_entity is missing, the mask is -1 and not 2, which is -3.
        return localConstructor.newInstance(code, isValid, invalidEntity, invalidType, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ValidateOfferPurchasableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("is_valid")
        booleanAdapter.toJson(writer, value_.is_valid)
        writer.name("invalid_entity")
        nullableInvalidEntityAdapter.toJson(writer, value_.invalid_entity)
        writer.name("invalid_type")
        nullableIntAdapter.toJson(writer, value_.invalid_type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidateOfferPurchasableResponse)"
}
