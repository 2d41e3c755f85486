/*
 * Converts UserInfo to and from a JSON object whose keys match the property names. Construction
 * asks the given Moshi instance for one delegate adapter per property type, and both directions
 * pass each value through these delegates. Reading matches keys by their position in a fixed
 * option table, keeps the last value seen for a repeated key, and drops keys it does not know.
 * Writing emits all seven names in a fixed order, whether or not a value is null.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * Indexes 0 to 6 here must stay in the same order as the branches in fromJson, because
   * selectName returns a position, not a name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "creds",
      "account_ids", "properties", "owned_resources", "notification_identifiers", "flags")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "user_id")

  private val nullableListOfNullableCredsAdapter: JsonAdapter<List<Creds>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Creds::class.java), emptySet(),
      "creds")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "account_ids")

  private val nullablePropertiesAdapter: JsonAdapter<Properties?> =
      moshi.adapter(Properties::class.java, emptySet(), "properties")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, which is what a generic Map value
   * type must be.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "owned_resources")

  private val nullableListOfNotificationIdentifiersAdapter:
      JsonAdapter<List<NotificationIdentifiers>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationIdentifiers::class.java),
      emptySet(), "notification_identifiers")

  private val nullableFlagsAdapter: JsonAdapter<Flags?> =
      moshi.adapter(Flags::class.java, emptySet(), "flags")

  override fun fromJson(reader: JsonReader): UserInfo {
    var user_id: String? = null
    var creds: List<Creds>? = null
    var account_ids: List<String>? = null
    var properties: Properties? = null
    var owned_resources: Map<String, Int>? = null
    var notification_identifiers: List<NotificationIdentifiers>? = null
    var flags: Flags? = null
    reader.beginObject()
    // Every local starts null and no key is required, so an empty object {} yields a UserInfo with
    // all properties null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user_id = nullableStringAdapter.fromJson(reader)
        1 -> creds = nullableListOfNullableCredsAdapter.fromJson(reader)
        2 -> account_ids = nullableListOfNullableStringAdapter.fromJson(reader)
        3 -> properties = nullablePropertiesAdapter.fromJson(reader)
        4 -> owned_resources = nullableMapOfStringIntAdapter.fromJson(reader)
        5 -> notification_identifiers =
            nullableListOfNotificationIdentifiersAdapter.fromJson(reader)
        6 -> flags = nullableFlagsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so reading
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader sits past the closing brace for any enclosing
    // parse.
    reader.endObject()
    return UserInfo(
        user_id = user_id,
        creds = creds,
        account_ids = account_ids,
        properties = properties,
        owned_resources = owned_resources,
        notification_identifiers = notification_identifiers,
        flags = flags
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    // A null root is rejected here rather than written; callers that need JSON null must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.user_id)
    writer.name("creds")
    nullableListOfNullableCredsAdapter.toJson(writer, value_.creds)
    writer.name("account_ids")
    nullableListOfNullableStringAdapter.toJson(writer, value_.account_ids)
    writer.name("properties")
    nullablePropertiesAdapter.toJson(writer, value_.properties)
    writer.name("owned_resources")
    nullableMapOfStringIntAdapter.toJson(writer, value_.owned_resources)
    writer.name("notification_identifiers")
    nullableListOfNotificationIdentifiersAdapter.toJson(writer, value_.notification_identifiers)
    writer.name("flags")
    nullableFlagsAdapter.toJson(writer, value_.flags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"
}
