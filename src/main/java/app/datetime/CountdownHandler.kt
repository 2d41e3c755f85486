/*
 * Counts a seconds value down on a Handler. Each tick decrements the value, reports it as
 * elapsed-time text and reposts itself one second later, until the value reaches zero and the
 * finish callback runs.
 */
package app.datetime

import android.os.Handler
import android.text.format.DateUtils

/**
 * Handler that counts down once per second and reports the remaining time.
 */
class CountdownHandler(
    private var remainingTime: Long,
    private val onFinishCountdown: () -> Unit,
    private val onCallbackTime: (String) -> Unit
) : Handler() {

    private val tickRunnable =
        object : Runnable {
            override fun run() {
                // The first tick runs as soon as the countdown starts. A start value of 3 first
                // reports 00:02, then 00:01, and finishes on the third tick.
                remainingTime--

                if (remainingTime == 0L) {
                    removeCallbacks(this)
                    onFinishCountdown.invoke()
                } else {
                    val time = remainingTime.toString()
                    // formatElapsedTime turns seconds into minutes and seconds, so 125 becomes
                    // 02:05.
                    val timeString = DateUtils.formatElapsedTime(time.toLong())

                    onCallbackTime.invoke(timeString)

                    postDelayed(this, 1000)
                }
            }
        }

    fun startCountdown() {
        post(tickRunnable)
    }

    fun stopCountdown() {
        removeCallbacks(tickRunnable)
    }
}
