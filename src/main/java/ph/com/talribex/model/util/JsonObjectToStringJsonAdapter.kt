/*
 * Moshi adapter pair for @JsonObjectAsString strings: reading parses any JSON value into a tree
 * and re-encodes it as text, and a JSON null fails on !!; writing passes the string through
 * unchanged.
 */
package ph.com.talribex.model.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class JsonObjectToStringJsonAdapter {
    @FromJson
    @JsonObjectAsString
    fun fromJson(reader: JsonReader, adapter: JsonAdapter<Any?>): String {
        return adapter.toJson(reader.readJsonValue()!!)
    }

    @ToJson
    fun toJson(@JsonObjectAsString s: String): String {
        return s
    }
}
