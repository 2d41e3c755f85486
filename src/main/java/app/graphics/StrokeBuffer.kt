/*
 * Keeps one untyped store that the constructor fixes. In list mode, add collects trim path
 * segments and draw applies them to a Path. In byte mode, create, write and writeInt append bytes
 * and byteArray copies them out. Every member casts store to the kind it expects, so calling it on
 * an instance built another way throws ClassCastException.
 */
package app.graphics

import android.graphics.Path
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import org.bouncycastle.util.Encodable
import app.payment3.PaymentGateway
import app.prefs.PreferencesManager
import app.repository.AppComponent
import java.io.ByteArrayOutputStream

// Holds a segment list, a byte stream or one of the injected managers, depending on the constructor used.
internal class StrokeBuffer {
    val store: Any

    // 1 selects the byte stream, any other value the segment list.
    constructor(kind: Int) {
        store = if (kind != 1) ArrayList<TrimPathContent?>() else ByteArrayOutputStream()
    }

    fun draw(path: Path) {
        // Walks the segments from last to first, skipping null and hidden ones.
        for (i in (store as List<*>).indices.reversed()) {
            val it = (store as List<TrimPathContent?>)[i]
            if (it != null && !it.isHidden) {
                // Start and end are scaled from 0–100 to 0–1 and offset from 0–360 to 0–1, so a
                // start of 50 becomes 0.5 and an offset of 90 becomes 0.25.
                Utils.applyTrimPathIfNeeded(
                    path,
                    it.start.value / 100f,
                    it.end.value / 100f,
                    it.offset.value / 360f
                )
            }
        }
    }

    constructor(preferencesManager: PreferencesManager) {
        store = preferencesManager
    }

    constructor(repositoryManager: AppComponent) {
        store = repositoryManager
    }

    constructor(paymentService: PaymentGateway) {
        store = paymentService
    }

    fun add(element: TrimPathContent) {
        (store as ArrayList<TrimPathContent?>).add(element)
    }

    val byteArray: ByteArray
        get() = (store as ByteArrayOutputStream).toByteArray()

    fun write(obj: Encodable): StrokeBuffer {
        try {
            (store as ByteArrayOutputStream).write(obj.encoded)
            return this
        } catch (e: java.lang.Exception) {
            throw java.lang.RuntimeException(e.message, e)
        }
    }

    fun write(b: ByteArray?): StrokeBuffer {
        // A null array fails at b!!, and the catch rethrows that failure as a RuntimeException.
        return try {
            (store as ByteArrayOutputStream).write(b!!)
            this
        } catch (e: java.lang.Exception) {
            throw java.lang.RuntimeException(e.message, e)
        }
    }

    /**
     * Writes four bytes, most significant first, so 258 becomes 00 00 01 02.
     */
    fun writeInt(i: Int): StrokeBuffer {
        (store as ByteArrayOutputStream).write((i ushr 24).toByte().toInt())
        (store as ByteArrayOutputStream).write((i ushr 16).toByte().toInt())
        (store as ByteArrayOutputStream).write((i ushr 8).toByte().toInt())
        (store as ByteArrayOutputStream).write(i.toByte().toInt())
        return this
    }

    companion object {
        @JvmStatic
        fun create(): StrokeBuffer {
            return StrokeBuffer(1)
        }
    }

}
