/*
 * Holds port-in OTP limits in seconds, with createRetryCount and verifyRetryCount defaulting to 6,
 * and renders the block times as whole hours or minutes.
 */
package ph.com.talribex.model.otp

import java.util.concurrent.TimeUnit

data class PortInOtpConfig(
    override val createRetryCount:Long = 6L,
    override val createBlockTime: Long = 24 * 60 * 60,
    override val expireTime: Long = 300,
    override val verifyRetryCount:Int = 6,
    override val verifyBlockTime: Long = 60 * 15,
): OtpConfig() {

    override fun toFriendlyGenerateLimitTime(): String = "${TimeUnit.SECONDS.toHours(createBlockTime)} hours"

    /**
     * The default 900 s converts to "15 minutes"; any leftover seconds are dropped.
     */
    override fun toFriendlyVerifyLockTime(): String = "${TimeUnit.SECONDS.toMinutes(verifyBlockTime)} minutes"
}
