/*
 * Converts SubmitUnregisterEventParams to and from a JSON object with the keys "events" and
 * "application_id", passing each value to an adapter obtained from the given Moshi instance.
 * fromJson reads the keys in any order and skips unknown ones. It records in a bit mask whether
 * application_id was seen. When it was, fromJson calls the plain constructor; otherwise it uses a
 * cached reflective constructor that takes the mask. toJson writes both keys every time.
 */
package ph.com.talribex.model.event

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmitUnregisterEventParamsJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubmitUnregisterEventParams>() {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubmitUnregisterEventParams").append(')') }

  /**
   * The order here fixes what selectName returns below: 0 for "events", 1 for "application_id" and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events", "application_id")

  private val listOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "events")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "application_id")

  /**
   * Looked up on the first object that lacks application_id and reused afterwards; volatile so
   * that a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<SubmitUnregisterEventParams>? = null

  public override fun fromJson(reader: JsonReader): SubmitUnregisterEventParams {
    return try {
      // Starts with every bit set; a bit that is still set when the constructor runs tells it to
      // use that parameter's default instead of the passed value.
      var mask: Int = -1
      reader.beginObject()
      var events: List<Map<String, Any>>? = null
      var application_id: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }

          // A JSON null for events fails here at once, while a missing key is only reported after
          // the whole object has been read.
          0 -> events = listOfMapOfStringAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("events", "events", reader)
          1 -> {
            application_id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("application_id", "application_id", reader)
            mask = mask and (1 shl 1).inv()
          }
          else -> continue
        }
      }
      reader.endObject()
      // -1 with bit 1 cleared is -3, so this branch runs exactly when application_id was read.
      if (mask == -3) {
        return SubmitUnregisterEventParams(events ?: throw Util.missingProperty("events",
            "events", reader), application_id as String)
      }
      // The volatile field is read once into a local; if it is still null, the constructor with a
      // trailing int mask and marker parameter is fetched and stored before use.
      var constructorRef: Constructor<SubmitUnregisterEventParams>? =
          this@SubmitUnregisterEventParamsJsonAdapter.constructorRef
      return if(constructorRef == null) {
        constructorRef = SubmitUnregisterEventParams::class.java.getDeclaredConstructor(
            List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this@SubmitUnregisterEventParamsJsonAdapter.constructorRef = constructorRef
        constructorRef as Constructor<SubmitUnregisterEventParams>
        constructorRef.newInstance(if(events != null) events else throw Util.missingProperty(
            "events", "events", reader), application_id, mask, null)
      } else constructorRef.newInstance(if(events != null) events else throw Util.missingProperty(
          "events", "events", reader), application_id, mask, null)
    } catch(thrown: Throwable) {
      // Rethrows the caught object unchanged, so missing-property, unexpected-null and reflection
      // errors reach the caller as they were thrown.
      throw rethrow<Throwable>(thrown)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: SubmitUnregisterEventParams?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfMapOfStringAnyAdapter.toJson(writer, `value`.events)
    writer.name("application_id")
    stringAdapter.toJson(writer, `value`.application_id)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T : Throwable> rethrow(thrown: Throwable): Nothing = throw thrown as T
}
