/*
 * Holds OTP limits in seconds with defaults, plus display strings that render the two block times
 * as whole hours or minutes.
 */
package ph.com.talribex.model.otp

import java.util.concurrent.TimeUnit

data class InternalOtpConfig(
    override val expireTime: Long = 300L,
    override val verifyRetryCount:Int = 3,
    override val verifyBlockTime: Long = 300L,
    override val createBlockTime: Long=24 * 60 * 60,
): OtpConfig() {
    /**
     * TimeUnit truncates toward zero, so 86400 s gives "24 hours" and 5400 s would give "1 hours".
     */
    override fun toFriendlyGenerateLimitTime(): String = "${TimeUnit.SECONDS.toHours(createBlockTime)} hours"

    override fun toFriendlyVerifyLockTime(): String = "${TimeUnit.SECONDS.toMinutes(verifyBlockTime)} minutes"
}
