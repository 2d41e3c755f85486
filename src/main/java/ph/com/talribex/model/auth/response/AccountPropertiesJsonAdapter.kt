/*
 * Converts AccountProperties to and from a JSON object with first_name, last_name and email.
 * fromJson collects each string by its index in options and skips unknown names. It builds the
 * object only after the closing brace, and toJson writes the three properties in a fixed order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<AccountProperties>() {
    /**
     * Index order must match the when branches in fromJson: 0 is first_name, 1 is last_name, 2 is
     * email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "first_name",
      "last_name",
      "email"
    )

    /**
     * One adapter serves all three properties, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "first_name")

    override fun fromJson(reader: JsonReader): AccountProperties {
        var first_name: String? = null
        var last_name: String? = null
        var email: String? = null

        reader.beginObject()
        // A repeated name overwrites the earlier value, and an explicit JSON null throws
        // unexpectedNull at once.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    first_name = stringAdapter.fromJson(reader)
                    first_name ?: throw Util.unexpectedNull("first_name",
                      "first_name", reader)
                }
                1 -> {
                    last_name = stringAdapter.fromJson(reader)
                    last_name ?: throw Util.unexpectedNull("last_name",
                      "last_name", reader)
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    email ?: throw Util.unexpectedNull("email", "email",
                      reader)
                }
            }
        }
        reader.endObject()
        // A property never seen leaves its local null, so missingProperty is thrown; for example,
        // {"first_name":"A","last_name":"B"} fails on email.
        return AccountProperties(
          first_name = first_name ?: throw Util.missingProperty("first_name", "first_name",
              reader),
          last_name = last_name ?: throw Util.missingProperty("last_name", "last_name",
              reader),
          email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountProperties?) {
        // Null input is rejected here; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.last_name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountProperties)"
}
