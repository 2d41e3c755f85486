/*
 * Sends an IsReadyToPayRequest to a remote binder as a one-way transaction and completes the given
 * TaskCompletionSource<Boolean> through a callback binder. accept() fills the Parcel in a fixed
 * order: interface token, request, extras Bundle, then the callback binder. The receiving side
 * reads a Parcel in the order it was written, so reordering these writes breaks the call. If the
 * transaction throws RemoteException, the error is logged and the task is completed with an
 * internal-error status.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import app.address2.AddressService
import app.calnetra.PriladexService
import app.prefs.PreferencesManager
import app.scr2.ScrRepository
import app.voucher2.VoucherRedeemService
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wallet.IsReadyToPayRequest

/**
 * accept() casts payload to IsReadyToPayRequest, so only an object built with the request constructor
 * can run accept(); the other constructors only store their argument.
 */
class IsReadyToPayOp : RemoteCall<Any, Any> {
    private val payload: Any

    constructor(request: IsReadyToPayRequest) {
        payload = request
    }

    constructor(preferencesManager: PreferencesManager) {
        payload = preferencesManager
    }

    constructor(voucherRedeemService: VoucherRedeemService) {
        payload = voucherRedeemService
    }

    constructor(priladexService: PriladexService) {
        payload = priladexService
    }

    constructor(addressService: AddressService) {
        payload = addressService
    }

    constructor(scrService: ScrRepository) {
        payload = scrService
    }

    override fun accept(client: Any, taskCompletionSource: Any) {
        val request = payload as IsReadyToPayRequest
        val walletClient = client as q5.b
        // The callback is created before the try block, so the catch block can still complete the
        // same task through callback.a.
        val callback = q5.o_2(taskCompletionSource as TaskCompletionSource<Boolean>)

        try {
            val walletService = walletClient.u() as q5.k_2
            val extras: Bundle? = walletClient.E()
            val parcel = Parcel.obtain()
            // The interface token goes first so the remote binder can check that the parcel
            // targets its interface before reading the data.
            parcel.writeInterfaceToken(walletService.b)
            q5.d_2.b(parcel, request)
            q5.d_2.b(parcel, extras)
            parcel.writeStrongBinder(callback)
            try {
                // One-way binder call; the result arrives through the callback.
                walletService.a.transact(14, parcel, null, 1)
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws;
                // no reply parcel is passed because the call is one-way.
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
            // A binder failure is passed to TaskUtil.setResultOrApiException with Status.RESULT_INTERNAL_ERROR instead of being rethrown.
            TaskUtil.setResultOrApiException(Status.RESULT_INTERNAL_ERROR, false, callback.a)
        }
    }
}
