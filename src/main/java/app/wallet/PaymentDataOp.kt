/*
 * Sends a PaymentDataRequest to a remote binder as a one-way transaction, with auto-resolvable
 * results requested in the extras, and completes a TaskCompletionSource through a callback. The
 * class also stores other sources tagged by an integer kind. openConnection and the kind 1 branch
 * of toString cast the source to URL, while accept casts it to PaymentDataRequest, so each works
 * only when the source has the matching type.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import app.address2.AddressService
import app.repository.AppComponent
import app.scr2.ScrRepository
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wallet.PaymentDataRequest
import java.io.IOException
import java.net.URL
import java.net.URLConnection

/**
 * The secondary constructors set kind to 3, 2 or 4; kind 1, which changes toString, can be set
 * only through this primary constructor.
 */
class PaymentDataOp(private val source: Any, private val kind: Int) : RemoteCall<Any, Any> {

    constructor(repositoryManager: AppComponent) : this(repositoryManager, 3)

    constructor(addressService: AddressService) : this(addressService, 2)

    constructor(scrService: ScrRepository) : this(scrService, 4)

    override fun accept(client: Any, taskCompletionSource: Any) {
        val request = source as PaymentDataRequest
        val walletClient = client as q5.b
        val completionSource = taskCompletionSource as TaskCompletionSource<Any>

        val extras: Bundle = walletClient.E()
        // Set before the Bundle is written into the parcel below, so the remote side receives the
        // flag.
        extras.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
        val callback = q5.a_2(completionSource)

        try {
            val walletService = walletClient.u() as q5.k_2
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken(walletService.b)
            q5.d_2.b(parcel, request)
            q5.d_2.b(parcel, extras)
            parcel.writeStrongBinder(callback)
            try {
                // One-way binder call; the result arrives through the callback.
                walletService.a.transact(19, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException getting payment data", e)
            // On binder failure the callback gets Status.RESULT_INTERNAL_ERROR and no payment data.
            callback.q(Status.RESULT_INTERNAL_ERROR, null)
        }
    }

    @Throws(IOException::class)
    fun openConnection(): URLConnection {
        return (source as URL).openConnection()
    }

    override fun toString(): String {
        // For example, PaymentDataOp(url, 1) prints the URL text, while kind 3 from the
        // AppComponent constructor falls back to the inherited toString.
        return when (kind) {
            1 -> (source as URL).toString()
            else -> super.toString()
        }
    }
}
