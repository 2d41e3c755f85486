/*
 * Converts RaffleTicket to and from a JSON object with the keys assignment_timestamp, order_id and
 * ticket, using Moshi's nullable Long and String adapters for the values. fromJson accepts the
 * keys in any order and records in a bit mask which of the three it saw. If all three were
 * present, it calls the plain constructor. Otherwise it calls the Kotlin defaults constructor,
 * which it looks up once and caches. toJson always writes all three keys, including null values.
 */
package ph.com.talribex.model.raffle

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaffleTicketJsonAdapter(moshi: Moshi) : JsonAdapter<RaffleTicket>() {
    @Volatile
    private var constructorRef: Constructor<RaffleTicket>? = null

    /**
     * The position in this list is what selectName returns: 0 for assignment_timestamp, 1 for
     * order_id and 2 for ticket, with -1 for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("assignment_timestamp", "order_id", "ticket")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            setOf(), "assignment_timestamp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "order_id")

    override fun fromJson(reader: JsonReader): RaffleTicket {
        var assignment_timestamp_: Long? = null
        var order_id_: String? = null
        var ticket_: String? = null
        // Bits 0, 1 and 2 stay set while the matching field has not been read, so the mask starts
        // with every bit set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assignment_timestamp_ = nullableLongAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    order_id_ = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ticket_ = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8; this happens only when all three keys appeared, even
        // if their values were JSON null.
        if (mask == -8) {
            return RaffleTicket(assignment_timestamp_, order_id_, ticket_)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RaffleTicket> = this.constructorRef
                    ?: RaffleTicket::class.java.getDeclaredConstructor(
                    java.lang.Long::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
              this.constructorRef = it
            }
            // Each set bit makes the constructor use the declared default for that argument. For
            // example, if only ticket was present the mask is -1 and ~4 = -5, so bits 0 and 1 are
            // set and the timestamp and order id take their defaults. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(assignment_timestamp_, order_id_, ticket_, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RaffleTicket?) {
        // A null object is rejected rather than written as JSON null; callers must wrap the
        // adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("assignment_timestamp")
            this.nullableLongAdapter.toJson(writer, value_.assignment_timestamp)
            writer.name("order_id")
            this.nullableStringAdapter.toJson(writer, value_.order_id)
            writer.name("ticket")
            this.nullableStringAdapter.toJson(writer, value_.ticket)
            writer.endObject()
        }
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(RaffleTicket)".toString()

}
