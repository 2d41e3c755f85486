/*
 * Helpers that convert between JSONArray and List<String>, and that write a nullable JSONObject to
 * a Parcel.
 */
package app.json

// Shared JSON and parcel utility functions.

fun org.json.JSONArray?.toStringList(): List<String>? {
    if (this == null) return null
    val result = mutableListOf<String>()
    for (i in 0 until length()) {
        // Entries for which optString returns null are skipped, so the list can be shorter than
        // the array.
        optString(i, null)?.let { result.add(it) }
    }
    return java.util.Collections.unmodifiableList(result)
}

fun List<String>?.toJsonArray(): org.json.JSONArray? {
    if (this == null) return null
    val json = org.json.JSONArray()
    // Null or empty strings are dropped, so ["a", ""] becomes ["a"].
    val filtered = filterNot { it.isNullOrEmpty() }
    for (item in filtered) {
        json.put(item)
    }
    return json
}

fun android.os.Parcel.writeNullableJson(json: org.json.JSONObject?) {
    if (json == null) {
        // A 0/1 flag precedes the JSON string, so the reader must read the int first and read the
        // string only when the flag is 1.
        writeInt(0)
    } else {
        writeInt(1)
        writeString(json.toString())
    }
}
