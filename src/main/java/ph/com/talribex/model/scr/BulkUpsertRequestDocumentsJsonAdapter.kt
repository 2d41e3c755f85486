/*
 * Converts BulkUpsertRequestDocuments to and from a JSON object with Moshi, using one options
 * table whose order sets the branch numbers in fromJson. fromJson collects each key into a
 * nullable local, then requires document_type and document_id while letting document_subtype and
 * id_number stay null. toJson writes all four keys in the same order, including null values.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkUpsertRequestDocumentsJsonAdapter(moshi: Moshi) :
  JsonAdapter<BulkUpsertRequestDocuments>() {
  /**
   * The position of each name here is the index selectName returns, so reordering this list means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options
      .of("document_type", "document_subtype", "id_number", "document_id")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, emptySet(), "document_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "document_subtype")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "document_id")

  override fun fromJson(reader: JsonReader): BulkUpsertRequestDocuments {
    var documentType: Int? = null
    var documentSubtype: String? = null
    var idNumber: String? = null
    var documentId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values, so extra fields in the
      // input are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while an absent key is only
          // reported after the object ends.
          documentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "document_type", "document_type", reader)
        }
        1 -> {
          documentSubtype = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // id_number uses the same nullable adapter as document_subtype, so either may be null or
          // absent.
          idNumber = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          documentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "document_id", "document_id", reader)
        }
      }
    }
    reader.endObject()
    // Absent required keys throw missingProperty here; for example {"document_type":1} fails on
    // document_id.
    return BulkUpsertRequestDocuments(
        document_type = documentType ?: throw Util.missingProperty("document_type", "document_type", reader),
        document_subtype = documentSubtype,
        id_number = idNumber,
        document_id = documentId ?: throw Util.missingProperty("document_id", "document_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestDocuments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document_type")
    intAdapter.toJson(writer, value_.document_type)

    writer.name("document_subtype")
    nullableStringAdapter.toJson(writer, value_.document_subtype)

    writer.name("id_number")
    nullableStringAdapter.toJson(writer, value_.id_number)

    writer.name("document_id")
    stringAdapter.toJson(writer, value_.document_id)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BulkUpsertRequestDocuments)"
}
