/*
 * Converts GetRaffleTicketsResponse to and from a JSON object whose only known key is
 * raffle_tickets, and reads each list element through Moshi's adapter for RaffleTicket. fromJson
 * skips every other key. If raffle_tickets was read it uses the primary constructor; otherwise it
 * uses the cached default-argument constructor with the mask left at -1.
 */
package ph.com.talribex.model.raffle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Class to read and write a [GetRaffleTicketsResponse] model
 */
class GetRaffleTicketsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetRaffleTicketsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "raffle_tickets"
    )

    /**
     * Built from a parameterized List<RaffleTicket> type so that each array element goes through
     * the RaffleTicket adapter.
     */
    private val nullableListOfRaffleTicketAdapter: JsonAdapter<List<RaffleTicket>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RaffleTicket::class.java), emptySet(), "raffle_tickets")

    @Volatile
    private var constructorRef: Constructor<GetRaffleTicketsResponse>? = null

    override fun fromJson(reader: JsonReader): GetRaffleTicketsResponse {
        var mask = -1

        var raffle_tickets: List<RaffleTicket>? = null

        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    raffle_tickets = nullableListOfRaffleTicketAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null and
                    // an absent key both end with raffle_tickets null, each through a different
                    // constructor.
                    mask = mask and 0x1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning the key was present; an empty object leaves
        // the mask at -1 and takes the else branch.
        return if (mask == 0xfffffffe.toInt()) {
            GetRaffleTicketsResponse(
                raffle_tickets = raffle_tickets
            )
        } else {
            val localConstructor: Constructor<GetRaffleTicketsResponse> = this.constructorRef ?: GetRaffleTicketsResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Bit 0 still being set makes the constructor use the default for raffle_tickets; the
            // null fills the marker parameter.
            localConstructor.newInstance(
                raffle_tickets,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetRaffleTicketsResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("raffle_tickets")
        nullableListOfRaffleTicketAdapter.toJson(
            writer,
            value_.raffle_tickets
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("GetRaffleTicketsResponse")
        append(')')
    }
}
