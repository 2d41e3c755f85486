/*
 * Converts between JSON objects and AllConfig by streaming, handing each of the nine fields to its
 * own adapter, which is obtained from the Moshi instance when the adapter is built. Reading
 * matches names against a fixed option list and collects values into locals. A bit mask records
 * whether payment_methods appeared, and the mask then picks between the primary constructor and a
 * cached reflective default-arguments constructor. Writing emits all nine names in the same fixed
 * order.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [AllConfig] with util functions.
 *
 * Provides the following methods:
 * 1. [fromJson]: Use this to parse a JSON object to a Kotlin object.
 * 2. [toJson]: Use this to parse a Kotlin data class object to JSON format.
 * 3. [toString]: Overriden, just returns string "GeneratedJsonAdapter(AllConfig)".
 * 4. [nullableShippingMethodsAdapter], [nullableMaintenanceAdapter],
 * [nullableForceUpdateAdapter], [nullableSCRSetupAdapter],
 * [nullableLongAdapter], [nullableRaffleAdapter], [nullablePriladexConfigAdapter],
 * [paymentMethodsAdapter], [nullableIntAdapter]: Adapters that provides the ability to
 * read and write Kotlin data types.
 * */
internal class AllConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AllConfig>() {

    /**
     * Order matters: selectName returns the index of the matched name in this list, and the
     * branches 0 to 8 in fromJson rely on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shipping_methods", "maintenance", "force_update", "scr_setup", "migration_date",
        "raffle_config", "priladex_config", "payment_methods", "event_tracking_percentage"
    )

    private val nullableShippingMethodsAdapter = moshi.adapter<ShippingMethods?>(
        ShippingMethods::class.java,
        emptySet(), "shipping_methods"
    )

    private val nullableMaintenanceAdapter = moshi.adapter<Maintenance?>(
        Maintenance::class.java,
        emptySet(), "maintenance"
    )

    private val nullableForceUpdateAdapter = moshi.adapter<ForceUpdate?>(
        ForceUpdate::class.java,
        emptySet(), "force_update"
    )

    private val nullableSCRSetupAdapter = moshi.adapter<SCRSetup?>(
        SCRSetup::class.java,
        emptySet(), "scr_setup"
    )

    /**
     * The boxed Long class is requested so the adapter's value type is a nullable Long rather than
     * a primitive long.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(), "migration_date"
    )

    private val nullableRaffleAdapter = moshi.adapter<Raffle?>(
        Raffle::class.java,
        emptySet(), "raffle_config"
    )

    private val nullablePriladexConfigAdapter = moshi.adapter<PriladexConfig?>(
        PriladexConfig::class.java,
        emptySet(), "priladex_config"
    )

    /**
     * Unlike the other adapters, this one is treated as non-null, and fromJson rejects a JSON null
     * for payment_methods.
     */
    private val paymentMethodsAdapter = moshi.adapter<PaymentMethods>(
        PaymentMethods::class.java,
        emptySet(), "payment_methods"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "event_tracking_percentage"
    )

    @Volatile
    private var constructorRef: Constructor<AllConfig>? = null

    /**
     * Convert the JSON to Kotlin object ([AllConfig]).
     *
     * @param reader The reader streaming JSON data.
     *
     * @return An [AllConfig] object.
     *
     * @throws JsonDataException If the [reader] fails to parse the given JSON data.
     * */
    override fun fromJson(reader: JsonReader): AllConfig {
        // A field left null here stays null in the result when its name is absent, except
        // payment_methods, whose absence is resolved through mask0.
        var shippingMethods: ShippingMethods? = null
        var maintenance: Maintenance? = null
        var forceUpdate: ForceUpdate? = null
        var scrSetup: SCRSetup? = null
        var migrationDate: Long? = null
        var raffleConfig: Raffle? = null
        var priladexConfig: PriladexConfig? = null
        var paymentMethods: PaymentMethods? = null
        var eventTrackingPercentage: Int? = null
        // All bits start set; bit 7 (0x80) stands for payment_methods, the eighth constructor
        // parameter and the only one with a default, and it is cleared once that field is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> shippingMethods = nullableShippingMethodsAdapter.fromJson(reader)
                1 -> maintenance = nullableMaintenanceAdapter.fromJson(reader)
                2 -> forceUpdate = nullableForceUpdateAdapter.fromJson(reader)
                3 -> scrSetup = nullableSCRSetupAdapter.fromJson(reader)
                4 -> migrationDate = nullableLongAdapter.fromJson(reader)
                5 -> raffleConfig = nullableRaffleAdapter.fromJson(reader)
                6 -> priladexConfig = nullablePriladexConfigAdapter.fromJson(reader)
                7 -> {
                    // An explicit JSON null for payment_methods throws from Util.unexpectedNull
                    // rather than falling back to the default.
                    paymentMethods = paymentMethodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payment_methods", "payment_methods", reader
                    )
                    // For example, -1 and 0x80.inv() is -1 and -129, which gives -129, the value
                    // checked after the loop.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> eventTrackingPercentage = nullableIntAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // A mask of -129 means payment_methods was present, so every argument is known and the
        // primary constructor is used; the cast below holds because that branch assigned a
        // non-null value.
        if (mask0 == -129) {
            return AllConfig(
                shipping_methods = shippingMethods,
                maintenance = maintenance,
                force_update = forceUpdate,
                scr_setup = scrSetup,
                migration_date = migrationDate,
                raffle_config = raffleConfig,
                priladex_config = priladexConfig,
                payment_methods = paymentMethods as PaymentMethods,
                event_tracking_percentage = eventTrackingPercentage
            )
        } else {
            // Here mask0 is still -1, and its set bit 7 makes the synthetic constructor substitute
            // PaymentMethods() for the null passed in; that constructor's extra trailing
            // parameters are the int mask and the default-constructor marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AllConfig> =
                this.constructorRef ?: AllConfig::class.java.getDeclaredConstructor(
                    ShippingMethods::class.java,
                    Maintenance::class.java,
                    ForceUpdate::class.java,
                    SCRSetup::class.java,
                    Long::class.javaObjectType,
                    Raffle::class.java,
                    PriladexConfig::class.java,
                    PaymentMethods::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0, then null for the marker
            // parameter.
            return localConstructor.newInstance(
                shippingMethods,
                maintenance,
                forceUpdate,
                scrSetup,
                migrationDate,
                raffleConfig,
                priladexConfig,
                paymentMethods,
                eventTrackingPercentage,
                mask0,
                null,
            )
        }
    }

    /**
     * Serialize the JSON from Kotlin object ([AllConfig]).
     *
     * @param writer The writer streaming JSON data.
     *
     * @param value_ [AllConfig] object.
     * */
    override fun toJson(writer: JsonWriter, value_: AllConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the nine names is written even when its value is null, in the same order as
        // options, and each value goes through its field's adapter.
        writer.beginObject()
        writer.name("shipping_methods")
        nullableShippingMethodsAdapter.toJson(writer, value_.shipping_methods)
        writer.name("maintenance")
        nullableMaintenanceAdapter.toJson(writer, value_.maintenance)
        writer.name("force_update")
        nullableForceUpdateAdapter.toJson(writer, value_.force_update)
        writer.name("scr_setup")
        nullableSCRSetupAdapter.toJson(writer, value_.scr_setup)
        writer.name("migration_date")
        nullableLongAdapter.toJson(writer, value_.migration_date)
        writer.name("raffle_config")
        nullableRaffleAdapter.toJson(writer, value_.raffle_config)
        writer.name("priladex_config")
        nullablePriladexConfigAdapter.toJson(writer, value_.priladex_config)
        writer.name("payment_methods")
        paymentMethodsAdapter.toJson(writer, value_.payment_methods)
        writer.name("event_tracking_percentage")
        nullableIntAdapter.toJson(writer, value_.event_tracking_percentage)
        writer.endObject()
    }

    /**
     * Overridden to return loosely coupled string class name.
     *
     * @return Returns a string "GeneratedJsonAdapter(AllConfig)".
     * */
    override fun toString(): String = "GeneratedJsonAdapter(AllConfig)"
}
