/*
 * Gathers four unrelated callbacks in one class. Each method casts target to the type it needs,
 * and type picks the view for text changes. then reacts to a crash report being queued for
 * sending. execute cleans up an uploader's store. onSuccess may start a topic sync. c updates a
 * checkout component after the user edits a field.
 */
package app.components

import android.text.Editable
import android.util.Log
import app.compose.helpers.JsonHelpers
import app.net.NetUtils
import app.notifications.TopicsSyncer
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.card.R
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.giftcard.GiftCardView
import com.adyen.checkout.sepa.SepaComponent
import com.adyen.checkout.sepa.SepaView
import com.google.firebase.messaging.FirebaseMessaging
import crashreport.CrashReport
import crashreport.ReportSender
import giftcardstate.GiftCardInput
import guard.SyncGuard
import scheduling.Uploader
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskResult
import java.util.Objects

/**
 * The target must match the cast in the method that is called, or that cast throws
 * ClassCastException. type is read only by c.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val type: Int) :
    AdyenTextInputEditText.b, SyncGuard.CriticalSection, TaskContinuation, SuccessListener {

    override fun then(task: TaskResult): Any? {
        Objects.requireNonNull(target as ReportSender)

        // The result is true when the report was queued and false when the task failed.
        val isNull: Boolean
        if (task.isSuccessful()) { // Success
            val exists = task.getResult() as CrashReport
            val file = exists.getReportFile()
            NetUtils.SECONDARY_INSTANCE.logDebug(JsonHelpers.newBuilderWith("Crashlytics report successfully enqueued to DataTransport: ").append(exists.getSessionId()).toString())
            // A failed delete only logs a warning, and the result still counts as a success.
            if (file.delete()) {
                NetUtils.SECONDARY_INSTANCE.logDebug(JsonHelpers.newBuilderWith("Deleted report file: ").append(file.path).toString())
            } else {
                NetUtils.SECONDARY_INSTANCE.logWarning(JsonHelpers.newBuilderWith("Crashlytics could not delete report file: ").append(file.path).toString(), null)
            }
            isNull = true
        } else { // Failed
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
            isNull = false
        }

        return isNull
    }

    override fun execute(): Any? {
        val target = target as Uploader
        val getPropsService = target.store

        // The return value carries nothing; the cleanUp call on the store is the only effect.
        getPropsService.cleanUp()
        return null
    }

    override fun onSuccess(o: Any?) {
        val target = target as FirebaseMessaging
        val exists = o as TopicsSyncer

        // A sync is considered only when target.g.b() holds and at least one operation is waiting.
        // peek reads the head of the queue without removing it.
        if (target.g.b() && exists.pendingOperations.peek() != null) {
            // syncScheduled is read while holding the syncer's own monitor.
            val isSyncing = synchronized(exists) {
                exists.syncScheduled
            }
            if (!isSyncing) {
                exists.scheduleSync(0L)
            }
        }
    }

    /**
     * type 0 is a Bcmc view, 1 a card view's KCP field, 2 an address form, 3 a gift card view and
     * any other value a SEPA view.
     */
    override fun c(editable: Editable?) {
        when (type) {
            0 -> BcmcView.i(BcmcView::class.java.cast(target))
            1 -> CardView::class.java.cast(target)?.apply {
                val cardComponentCardInput = (component as CardComponent).k
                val nullableText = editable.toString()
                Objects.requireNonNull(cardComponentCardInput)
                // The new text is stored in the component's input before k() runs, and the field's
                // stale error is then cleared.
                cardComponentCardInput.text = nullableText
                k()
                c.o.error = null
                val cardComponent = component as CardComponent
                val input = editable.toString()
                Objects.requireNonNull(cardComponent)
                // For "19900101" (length 8) the hint is the tax number hint, and for "900101"
                // (length 6) it is the birth-date-or-tax-number hint. A null editable becomes
                // "null" (length 4), which gives the combined hint.
                val id: Int = if (input.length > 6) {
                    R.string.checkout_kcp_tax_number_hint
                } else {
                    R.string.checkout_kcp_birth_date_or_tax_number_hint
                }
                c.o.hint = b_3.getString(id)
            }
            2 -> AddressFormInput.e(AddressFormInput::class.java.cast(target), editable)
            3 -> GiftCardView::class.java.cast(target)?.apply {
                val any = GiftCardView.e
                val text: GiftCardInput = d
                val text2 = editable.toString()
                Objects.requireNonNull(text)
                text.text = text2
                i()
                c.e.error = null
            }
            else -> SepaView::class.java.cast(target)?.apply {
                val sepaView = c
                // The raw IBAN text is copied into c, and c is then passed to the component's m.
                sepaView.ibanNumber = g.rawValue
                (component as SepaComponent).m(sepaView)
                e.error = null
            }
        }
    }
}
