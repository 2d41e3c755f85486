/*
 * Provides four callbacks whose target type depends on the method called. then releases a waiting
 * thread through a latch, and apply logs database rows as dropped events. onFailure passes a
 * remote config error to a static handler, and c updates a Bcmc or card component when a field's
 * text changes.
 */
package app.components

import android.database.Cursor
import android.text.Editable
import cardstate.AutoDetectCardInput
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.google.firebase.perf.config.RemoteConfigManager
import crashreport.BackgroundExecutors
import metrics.LogEventDropped
import persistence.EventStore
import tasks.FailureListener
import tasks.TaskContinuation
import tasks.TaskResult
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

class CallbackHandler(@JvmField val target: Any, @JvmField val type: Int) :
    TaskContinuation, FailureListener, EventStore.Transform, AdyenTextInputEditText.b {

    /**
     * The latch is counted down whatever the task's outcome, and null is returned.
     */
    override fun then(task: TaskResult): Any? {
        val target = target as CountDownLatch
        val mELoop: ExecutorService = BackgroundExecutors.EXECUTOR
        target.countDown()
        return null
    }

    // Records every row of the cursor as an event dropped for being too old
    override fun apply(o: Any?): Any? {
        val target = target as EventStore
        val cursor = o as Cursor
        val TAG = EventStore.DEFAULT_CONFIG
        Objects.requireNonNull(target)

        // Column 0 supplies the int and column 1 the string for each record, and the loop ends
        // once the cursor has no more rows.
        while (cursor.moveToNext()) {
            val stringArg = cursor.getString(1)
            target.recordDroppedEvent(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, stringArg)
        }

        return null
    }

    /**
     * The exception is handed, with the manager, to its static b.
     */
    override fun onFailure(e: Exception) {
        val target = target as RemoteConfigManager
        RemoteConfigManager.b(target, e)
    }

    override fun c(editable: Editable?) {
        when (type) {
            // Type 0 copies the expiry date from e into i, runs j() and clears the field's error.
            // Any other type stores the text as the card input value instead.
            0 -> BcmcView::class.java.cast(target)?.run {
                i.expiryDate = e.date
                j()
                f.error = null
            }
            else -> CardView::class.java.cast(target)?.apply {
                val cardComponent = component as CardComponent
                val cardComponentInput: AutoDetectCardInput = cardComponent.k.i
                val inputValue: String = editable.toString()
                Objects.requireNonNull(cardComponentInput)

                cardComponentInput.inputValue = inputValue
                k()
                c.y.error = null
            }
        }
    }
}
