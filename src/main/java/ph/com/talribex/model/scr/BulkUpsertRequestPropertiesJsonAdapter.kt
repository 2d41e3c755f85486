/*
 * Converts BulkUpsertRequestProperties to and from a JSON object with seven snake_case keys,
 * handing each value to an adapter looked up once from the Moshi instance at construction and
 * reused on every call. fromJson reads the object key by key, matching each name to its position
 * in options, and keeps each value in a nullable local. It builds the object only after endObject,
 * so an absent key is caught at the end while an explicit JSON null is rejected as soon as it is
 * read. toJson writes all seven keys in one fixed order.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A [JsonAdapter] for [BulkUpsertRequestProperties].
 *
 * This adapter is generated from a class with a constructor annotated with
 * [JsonClass][com.squareup.moshi.JsonClass].
 */
public class BulkUpsertRequestPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BulkUpsertRequestProperties>() {
  /**
   * The index of each name here must match the branches in fromJson, for example 0 for msisdn and
   * 6 for additional_info; reordering this list without the branches would put values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn",
      "external_reference_id", "reg_type", "user_info", "address_info", "documents",
      "additional_info")

  /**
   * This one String adapter is shared by both msisdn and external_reference_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msisdn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "reg_type")

  private val bulkUpsertRequestUserInfoAdapter: JsonAdapter<BulkUpsertRequestUserInfo> =
      moshi.adapter(BulkUpsertRequestUserInfo::class.java, emptySet(), "user_info")

  private val bulkUpsertRequestAddressInfoAdapter: JsonAdapter<BulkUpsertRequestAddressInfo> =
      moshi.adapter(BulkUpsertRequestAddressInfo::class.java, emptySet(), "address_info")

  /**
   * Types.newParameterizedType builds the full List<BulkUpsertRequestDocuments> type, so Moshi
   * supplies an adapter that decodes each element as a BulkUpsertRequestDocuments rather than as
   * an untyped list.
   */
  private val listOfBulkUpsertRequestDocumentsAdapter:
      JsonAdapter<List<BulkUpsertRequestDocuments>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BulkUpsertRequestDocuments::class.java), emptySet(), "documents")

  private val bulkUpsertRequestAdditionalAdapter: JsonAdapter<BulkUpsertRequestAdditional> =
      moshi.adapter(BulkUpsertRequestAdditional::class.java, emptySet(), "additional_info")

  /**
   * The capacity 49 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 27 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BulkUpsertRequestProperties").append(')') }

  public override fun fromJson(reader: JsonReader): BulkUpsertRequestProperties {
    // Every local starts as null, so a null after the loop means that key never appeared in the
    // input.
    var msisdn: String? = null
    var external_reference_id: String? = null
    var reg_type: Int? = null
    var user_info: BulkUpsertRequestUserInfo? = null
    var address_info: BulkUpsertRequestAddressInfo? = null
    var documents: List<BulkUpsertRequestDocuments>? = null
    var additional_info: BulkUpsertRequestAdditional? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for a name that is not in the
      // list.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, which is separate from the missing-key check
        // at construction; if a key repeats, its last value wins.
        0 -> msisdn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msisdn", "msisdn",
            reader)

        1 -> external_reference_id = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("external_reference_id", "external_reference_id", reader)

        2 -> reg_type = intAdapter.fromJson(reader) ?: throw unexpectedNull("reg_type",
            "reg_type", reader)

        3 -> user_info = bulkUpsertRequestUserInfoAdapter.fromJson(reader) ?:
            throw unexpectedNull("user_info", "user_info", reader)

        4 -> address_info = bulkUpsertRequestAddressInfoAdapter.fromJson(reader) ?:
            throw unexpectedNull("address_info", "address_info", reader)

        5 -> documents = listOfBulkUpsertRequestDocumentsAdapter.fromJson(reader) ?:
            throw unexpectedNull("documents", "documents", reader)

        6 -> additional_info = bulkUpsertRequestAdditionalAdapter.fromJson(reader) ?:
            throw unexpectedNull("additional_info", "additional_info", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so only the first absent field is reported; for example,
    // input with only msisdn fails on external_reference_id.
    return BulkUpsertRequestProperties(
        msisdn = msisdn ?: throw missingProperty("msisdn", "msisdn", reader),
        external_reference_id = external_reference_id ?: throw missingProperty("external_reference_id",
            "external_reference_id", reader),
        reg_type = reg_type ?: throw missingProperty("reg_type", "reg_type", reader),
        user_info = user_info ?: throw missingProperty("user_info", "user_info", reader),
        address_info = address_info ?: throw missingProperty("address_info", "address_info",
            reader),
        documents = documents ?: throw missingProperty("documents", "documents", reader),
        additional_info = additional_info ?: throw missingProperty("additional_info",
            "additional_info", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestProperties?) {
    if (value_ == null) {
      // A null top-level value is refused; callers must wrap the adapter with nullSafe() to write
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order they had when read.
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("external_reference_id")
    stringAdapter.toJson(writer, value_.external_reference_id)
    writer.name("reg_type")
    intAdapter.toJson(writer, value_.reg_type)
    writer.name("user_info")
    bulkUpsertRequestUserInfoAdapter.toJson(writer, value_.user_info)
    writer.name("address_info")
    bulkUpsertRequestAddressInfoAdapter.toJson(writer, value_.address_info)
    writer.name("documents")
    listOfBulkUpsertRequestDocumentsAdapter.toJson(writer, value_.documents)
    writer.name("additional_info")
    bulkUpsertRequestAdditionalAdapter.toJson(writer, value_.additional_info)
    writer.endObject()
  }
}
