/*
 * Holds one untyped value, and each method reads it as a different type. addContribution treats it
 * as a mutable list, parseSettings as a SettingsContext, and upload as TelemetryData. Only one of
 * these readings fits a given instance, so the constructor used decides which method can succeed.
 * upload writes the data into a parcel from the service proxy, sends it as a one-way transaction,
 * and then reports a null result.
 */
package app.telemetry

import android.util.Log
import binder.ParcelWriter
import binder.TelemetryServiceProxy
import com.google.android.gms.common.internal.TelemetryData
import common.SettingsContext
import app.prefs.PreferencesManager
import app.payment3.PaymentGateway
import remote.ClientCall
import settings.DefaultSettingsJsonTransform
import settings.Settings
import settings.SettingsV3JsonTransform
import tasks.ResultCallback
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Objects
import org.json.JSONObject

open class TelemetryRequestHolder : ClientCall {
    val value: Any?

    /** Creates a holder wrapping the given value. */
    constructor(value: Any?) {
        this.value = value
    }

    constructor(field: Field) {
        Objects.requireNonNull(field)
        this.value = field
    }

    /**
     * Starts an empty list with initial capacity 47 for addContribution to append to.
     */
    constructor(): this(ArrayList<Any>(47))

    constructor(preferencesManager: PreferencesManager): this(preferencesManager as Any)

    constructor(paymentService: PaymentGateway): this(paymentService as Any)

    /**
     * A null contribution throws NullPointerException with the given message. The holder is
     * returned so that calls can be chained.
     */
    fun addContribution(set: Any?): TelemetryRequestHolder {
        (value as MutableList<Any?>).add(Objects.requireNonNull(set, "Set contributions cannot be null"))
        return this
    }

    fun parseSettings(jsonData: JSONObject): Settings {
        // getInt throws JSONException if the key is missing or its value is not an int.
        val version = jsonData.getInt("settings_version")

        // Only version 3 gets the V3 transform. For example, version 2 logs an error and falls
        // back to the default transform. Either transform then builds from the same context and
        // JSON.
        return when (version) {
            3 -> SettingsV3JsonTransform()
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.", null)
                DefaultSettingsJsonTransform()
            }
        }.buildFromJson(value as SettingsContext, jsonData)
    }

    final override fun upload(client: Any, callback: Any) {
        val telemetryData = value as TelemetryData
        val telemetryClient = client as TelemetryClient
        val resultCallback = callback as ResultCallback
        val proxy = telemetryClient.getService() as TelemetryServiceProxy
        // The parcel comes from the proxy and must be recycled below whatever happens.
        val parcel = proxy.obtainData()
        ParcelWriter.write(parcel, telemetryData)
        try {
            // flag 1: one-way transaction
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            // The finally block recycles the parcel even if transact throws. In that case
            // setResult is skipped and the exception reaches the caller.
            parcel.recycle()
        }
        // Reached only after transact returns. A one-way call gets no reply parcel, so null is the
        // only result reported.
        resultCallback.setResult(null)
    }
}
